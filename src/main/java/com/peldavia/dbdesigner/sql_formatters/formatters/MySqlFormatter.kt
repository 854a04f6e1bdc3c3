/*
 * Supplies the MySQL-specific pieces of the generated SQL by overriding hooks of BaseSqlFormatter,
 * passing every export option straight through to it. Table and column descriptions come out as
 * quoted comments. Foreign keys are not written inside the table body. UNSIGNED and AUTO_INCREMENT
 * keywords are written in their own highlight colours.
 */
package com.peldavia.dbdesigner.sql_formatters.formatters

import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.sql_formatters.WrapperNamesType

class MySqlFormatter constructor(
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
	 * Writes the comment token, " = ", then the description in single quotes, so the table-level
	 * form has an equals sign where the column form has none.
	 */
	override fun addTableDescriptionInSQL(tableDescription: String) {
		addCommentSql()
		addSpace()
		addEqualsSign()
		addSpace()
		addSingleQuote()
		makeColoredWrapper(tableDescription, colorCommentInSQLValue)
		addSingleQuote()
	}

	/**
	 * Starts with its own space so it can follow the column definition directly, e.g. a space, the
	 * comment token, a space and 'id of user'.
	 */
	override fun addColumnDescriptionInSQL(columnDescription: String) {
		addSpace()
		addCommentSql()
		addSpace()
		addSingleQuote()
		makeColoredWrapper(columnDescription, colorCommentInSQLValue)
		addSingleQuote()
	}

	override fun addForeignKeyInsideTable(table: Table) {
		//real foreign key in the end of creation table
	}

	/**
	 * Adds no leading space, unlike addIsUnsigned.
	 */
	override fun addAutoincrement() {
		makeColoredWrapper("AUTO_INCREMENT", colorAutoincrement)
	}

	/**
	 * The leading space separates UNSIGNED from the preceding type text.
	 */
	override fun addIsUnsigned() {
		addSpace()
		makeColoredWrapper("UNSIGNED", colorUnsigned)
	}
}
