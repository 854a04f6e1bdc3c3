/*
 * Supplies the SQLite-specific hooks of BaseSqlFormatter and forwards every export option
 * unchanged. Here the end-of-table foreign-key step is left empty. Autoincrement columns get the
 * AUTOINCREMENT keyword, written without an underscore and in its own highlight colour.
 */
package com.peldavia.dbdesigner.sql_formatters.formatters

import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.sql_formatters.WrapperNamesType

class SQLiteFormatter constructor(
        structure: DBStructure,
        tableId: Long,
        exportKeysPrim: Boolean,
        exportKeysForeign: Boolean,
        exportForeignActions: Boolean,
        exportDrop: Boolean,
        exportDescriptIntoSQL: Boolean,
        exportColumnsDescriptIntoSQL: Boolean,
        exportDescript: Boolean,
        exportColumnsDescript: Boolean,
        exportLocation: Boolean,
        exportColor: Boolean,
        useNameBrackets: Boolean,
        wrapperNames: WrapperNamesType
) : BaseSqlFormatter(structure
        , tableId
        , exportKeysPrim
        , exportKeysForeign
        , exportForeignActions
        , exportDrop
        , exportDescriptIntoSQL
        , exportColumnsDescriptIntoSQL
        , exportDescript
        , exportColumnsDescript
        , exportLocation
        , exportColor
        , useNameBrackets
        , wrapperNames) {

	/**
	 * Overridden with an empty body, so this formatter writes nothing at the end-of-table
	 * foreign-key step.
	 */
	override fun addForeignInTheEnd(table: Table) {
	}

	override fun addAutoincrement() {
		makeColoredWrapper("AUTOINCREMENT", colorAutoincrement)
	}
}
