/*
 * Supplies the PostgreSQL-specific hooks of BaseSqlFormatter and forwards every export option
 * unchanged. It keeps foreign keys out of the table body and writes no autoincrement keyword at
 * all. Every other part of the output comes from the base class as it stands.
 */
package com.peldavia.dbdesigner.sql_formatters.formatters

import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.sql_formatters.WrapperNamesType

class PostgreeSqlFormatter constructor(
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

	override fun addForeignKeyInsideTable(table: Table) {
		//real foreign key in the end of creation table
	}

	/**
	 * The empty body means a column marked autoincrement gets no extra keyword in this dialect's
	 * output.
	 */
	override fun addAutoincrement() {
	}
}
