/*
 * Builds a syntax-colored SQL DDL script from a DBStructure into the SpannableStringBuilder `sql`.
 * A caller constructs a formatter and then calls formatStructure. That method writes DROP
 * statements first, then one CREATE TABLE per selected table through formatTable and formatColumn,
 * and finally ALTER TABLE foreign-key statements. Every piece of text goes through a small add*
 * method, and each of those appends through makeColoredWrapper, which attaches a color read from
 * the theme in init. Subclasses adapt the dialect by implementing addAutoincrement and overriding
 * any of the atoms or the empty description hooks.
 */
package com.peldavia.dbdesigner.sql_formatters.formatters

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.entities.Column
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Key
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.enums.DataTypeGroup
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.sql_formatters.WrapperNamesType
import com.peldavia.dbdesigner.utils.ConvertU

/**
 * tableId selects the output: -1L means every table in structure, and any other value limits all
 * three passes of formatStructure to the table with that id. The export flags are plain vars read
 * on each formatStructure call, so changing them between calls changes the next script.
 */
abstract class BaseSqlFormatter (
    protected var structure: DBStructure,
    protected var tableId: Long,
    //keys
    protected var exportKeysPrim: Boolean,
    protected var exportKeysForeign: Boolean,
    protected var exportForeignActions: Boolean,
    protected var exportDrop: Boolean,
    //descriptions
    protected var exportDescriptIntoSQL: Boolean,
    protected var exportColumnsDescriptIntoSQL: Boolean,
    protected var exportDescript: Boolean,
    protected var exportColumnsDescript: Boolean,
    protected var exportLocation: Boolean,
    protected var exportColor: Boolean,
    //other
    protected var useNameBrackets: Boolean,
    protected var wrapperNames: WrapperNamesType)
{

    //OUTPUT SCRIPT
    var sql: SpannableStringBuilder
    //COLORS
    protected var colorCreate: Int = 0
    /**
     * Each color field is an Int color used in a ForegroundColorSpan; the 0 default is replaced in
     * init before any text is written.
     */
    protected var colorDrop: Int = 0
    protected var colorTable: Int = 0
    protected var colorDefault: Int = 0
    protected var colorPrimaryKey: Int = 0
    protected var colorForeignKey: Int = 0
    protected var colorAutoincrement: Int = 0
    protected var colorUnsigned: Int = 0
    protected var colorNotNull: Int = 0
    protected var colorUnique: Int = 0
    protected var colorReferences: Int = 0
    protected var colorOnDelete: Int = 0
    protected var colorOnUpdate: Int = 0
    protected var colorIfExists: Int = 0
    protected var colorAlter: Int = 0
    protected var colorAdd: Int = 0
    protected var colorConstraint: Int = 0
    protected var colorAction: Int = 0
    protected var colorTableName: Int = 0
    protected var colorRowName: Int = 0
    protected var colorConstraintName: Int = 0
    protected var colorDataType: Int = 0
    protected var colorBracketsRect: Int = 0
    protected var colorWrapper: Int = 0
    protected var colorBracketsRound: Int = 0
    protected var colorSingleQuote: Int = 0
    protected var colorDoubleQuote: Int = 0
    protected var colorDefaultValue: Int = 0
    protected var colorComment: Int = 0
    protected var colorCommentInSQLValue: Int = 0
    protected var colorEnumValue: Int = 0
    protected var colorDataSize: Int = 0
    protected var colorComma: Int = 0
    protected var colorSemicolon: Int = 0
    protected var colorEqualsSign: Int = 0
    protected var colorScriptComment: Int = 0

    init {
        // Colors are copied into fields once here, so a theme change after construction does not
        // recolor this formatter's output.
        val themeManager: ThemeManager = ThemeManager.get()
        //SQL
        colorCreate = themeManager.getColor(ThemeKeys.SCRIPT_CREATE)
        colorDrop = themeManager.getColor(ThemeKeys.SCRIPT_DROP)
        colorTable = themeManager.getColor(ThemeKeys.SCRIPT_TABLE)
        colorDefault = themeManager.getColor(ThemeKeys.SCRIPT_DEFAULT)
        colorPrimaryKey = themeManager.getColor(ThemeKeys.SCRIPT_PRIMARY_KEY)
        colorForeignKey = themeManager.getColor(ThemeKeys.SCRIPT_FOREIGN_KEY)
        colorAutoincrement = themeManager.getColor(ThemeKeys.SCRIPT_AUTOINCREMENT)
        colorUnsigned = themeManager.getColor(ThemeKeys.SCRIPT_UNSIGNED)
        colorNotNull = themeManager.getColor(ThemeKeys.SCRIPT_NOT_NULL)
        colorUnique = themeManager.getColor(ThemeKeys.SCRIPT_UNIQUE)
        colorReferences = themeManager.getColor(ThemeKeys.SCRIPT_REFERENCES)
        colorOnDelete = themeManager.getColor(ThemeKeys.SCRIPT_ON_DELETE)
        colorOnUpdate = themeManager.getColor(ThemeKeys.SCRIPT_ON_UPDATE)
        colorIfExists = themeManager.getColor(ThemeKeys.SCRIPT_IF_EXISTS)
        colorAlter = themeManager.getColor(ThemeKeys.SCRIPT_ALTER)
        colorAdd = themeManager.getColor(ThemeKeys.SCRIPT_ADD)
        colorConstraint = themeManager.getColor(ThemeKeys.SCRIPT_CONSTRAINT)
        colorAction = themeManager.getColor(ThemeKeys.SCRIPT_ACTION)
        colorTableName = themeManager.getColor(ThemeKeys.SCRIPT_TABLE_NAME)
        colorRowName = themeManager.getColor(ThemeKeys.SCRIPT_COLUMN_NAME)
        colorConstraintName = themeManager.getColor(ThemeKeys.SCRIPT_CONSTRAINT_NAME)
        colorDataType = themeManager.getColor(ThemeKeys.SCRIPT_DATA_TYPE)
        colorBracketsRect = themeManager.getColor(ThemeKeys.SCRIPT_BRACKETS_RECT)
        colorWrapper = themeManager.getColor(ThemeKeys.SCRIPT_WRAPPER)
        colorBracketsRound = themeManager.getColor(ThemeKeys.SCRIPT_BRACKETS_ROUND)
        colorSingleQuote = themeManager.getColor(ThemeKeys.SCRIPT_SINGLE_QUOTE)
        colorDoubleQuote = themeManager.getColor(ThemeKeys.SCRIPT_DOUBLE_QUOTE)
        colorDefaultValue = themeManager.getColor(ThemeKeys.SCRIPT_DEFAULT_VALUE)
        colorComment = themeManager.getColor(ThemeKeys.SCRIPT_COMMENT_WORD)
        colorCommentInSQLValue = themeManager.getColor(ThemeKeys.SCRIPT_COMMENT_SQL_VALUE)
        colorEnumValue = themeManager.getColor(ThemeKeys.SCRIPT_ENUM_VALUE)
        colorDataSize = themeManager.getColor(ThemeKeys.SCRIPT_DATA_SIZE)
        colorComma = themeManager.getColor(ThemeKeys.SCRIPT_COMMA)
        colorSemicolon = themeManager.getColor(ThemeKeys.SCRIPT_SEMICOLON)
        colorEqualsSign = themeManager.getColor(ThemeKeys.SCRIPT_EQUALS_SIGN)
        colorScriptComment = themeManager.getColor(ThemeKeys.SCRIPT_COMMENT)
        // The builder is created only after all colors are set; formatStructure clears it, so one
        // instance can be formatted again.
        sql = SpannableStringBuilder()
    }

    //GENERATE SQL
    fun formatStructure() {
        // Clearing first means repeated calls replace the script instead of appending a second
        // copy.
        sql.clear()
        if (exportDrop) {
            for (table in structure.tables) {
                // With tableId 5, only the table whose id is 5 gets a DROP line, for example DROP
                // TABLE IF EXISTS `users`; when the wrapper is a backtick and useNameBrackets is
                // on.
                if (tableId == -1L || tableId == table.id) {
                    addDrop(); addSpace(); addTable(); addSpace(); addIfExists(); addSpace()
                    addTableName(table.name); addSemicolon(); addNextLine()
                }
            }
        }
        // These two blank lines are written even when exportDrop is off or no table matches.
        addNextLine(); addNextLine()

        for (table in structure.tables) {
            if (tableId == -1L || tableId == table.id) {
                formatTable(table)
            }
        }

        // The ALTER TABLE statements come after every CREATE TABLE, so a key may reference a table
        // that is created later in the script. When exportKeysForeign is set, formatTable also
        // calls addForeignKeyInsideTable for the same keys.
        if (exportKeysForeign) {
            for (table in structure.tables) {
                if (tableId == -1L || tableId == table.id) {
                    addForeignInTheEnd(table)
                }
            }
        }


    }

    private fun formatTable(table: Table) {
        addCreateTable(table.name)
        addSpace()
        addRoundBracketLeft()
        addNextLine()
        //count primary keys
        var c = 0
        // c counts the columns that carry a primary key; the count decides between inline and
        // table-level PRIMARY KEY.
        for (i in table.columns.indices) {
            if (table.columns[i].keyPrim != null) {
                c++
            }
        }
        //Create columns
        for (i in table.columns.indices) {
            // When c is above 1, formatColumn leaves out the inline PRIMARY KEY so that the key is
            // declared once at table level.
            formatColumn(table.columns[i], c > 1)
            // The comma goes between columns and not after the last one; the later key clauses add
            // their own leading comma.
            if (i < table.columns.size - 1) {
                addComma()
                sql.append("\n")
            }
        }

        // With primary-key columns id and code, this emits , PRIMARY KEY (id,code) on its own line
        // after the last column, with names listed in column order. With exactly one key column,
        // the inline form from formatColumn is used instead.
        if (exportKeysPrim && c > 1) {
            addComma()
            addNextLine()
            addPrimaryKey()
            addSpace()
            addRoundBracketLeft()
            var firstPrimary = true
            for (i in table.columns.indices) {
                if (table.columns[i].keyPrim != null) {
                    if (!firstPrimary) {
                        addComma()
                    }
                    firstPrimary = false
                    addColumnName(table.columns[i].name)

                }
            }
            addRoundBracketRight()
        }
        //FOREIGN
        if (exportKeysForeign) {
            // Each foreign-key clause begins with a comma and a newline, so it attaches after the
            // last column or after the composite key clause.
            addForeignKeyInsideTable(table)
        }

        addRoundBracketRight()

        // The table description goes after the closing bracket and before the semicolon. The base
        // hook writes nothing, so only subclasses that override addTableDescriptionInSQL produce
        // text here.
        if (exportDescriptIntoSQL && !TextUtils.isEmpty(table.description)) {
            addNextLine()
            addTableDescriptionInSQL(table.description)
        }

        addSemicolon()
        addNextLine()

        var addTitle = false
        // true when at least one column has a non-empty description
        var hasColumnsDescriptions = false
        if (exportColumnsDescript) {
            for (column in table.columns) {
                if (!TextUtils.isEmpty(column.description)) hasColumnsDescriptions = true
            }
        }

        // The block opens if any metadata line will follow. exportLocation or exportColor alone is
        // enough, even when there are no descriptions.
        if (exportDescript && !TextUtils.isEmpty(table.description)
            || exportLocation || exportColor
            || (exportColumnsDescript && hasColumnsDescriptions)) {
            addTitle = true
            addComment("/**")
            addNextLine()
            addComment("@table: ")
            addComment(table.name)
        }
        // Each metadata line starts with its own newline, so the block has one tag per line after
        // @table.
        if (exportDescript && !TextUtils.isEmpty(table.description)) {
            addNextLine()
            addComment("@description: ")
            addComment(table.description)
        }
        if (exportLocation) {
            addNextLine()
            addComment("@location: " + table.x + " " + table.y)
        }
        // Once any column has a description, every column is listed on one line, including columns
        // with empty descriptions, which appear as name().
        if (exportColumnsDescript && hasColumnsDescriptions) {
            addNextLine()
            addComment("@columnsDescription: ")
            for (column in table.columns) {
                addComment(" " + column.name + "(" + column.description + ")")
            }
        }
        if (exportColor) {
            addNextLine()
            addComment("@colors: ")
            // The title color comes first, followed by each column's color, all on one line.
            addComment("title(" + ConvertU.convertColor(table.colorTitle) + ")")
            for (column in table.columns) {
                addComment(" " + column.name + "(" + ConvertU.convertColor(column.color) + ")")
            }
        }
        if (addTitle) {
            addComment("\n" + "*/" + "\n")
        }

        addNextLine()
    }

    /**
     * Per column with keyFor set, this emits a clause such as , FOREIGN KEY(user_id) REFERENCES
     * users(id), plus ON DELETE and ON UPDATE actions when exportForeignActions is set.
     */
    protected open fun addForeignKeyInsideTable(table: Table) {
        var foreignKey: Key?
        var column: Column
        for (i in table.columns.indices) {
            column = table.columns[i]
            foreignKey = column.keyFor
            if (foreignKey != null) {
                addComma()
                addNextLine()
                addForeignKey()
                addRoundBracketLeft()
                addColumnName(column.name)
                addRoundBracketRight()
                addSpace()
                addReferences()
                addSpace()
                addTableName(foreignKey.keyTable.name)
                addRoundBracketLeft()
                addColumnName(foreignKey.keyColumn.name)
                addRoundBracketRight()

                if (exportForeignActions) {
                    addSpace()
                    addOnDelete()
                    addSpace()
                    // The action's name field upper-cased is the SQL keyword: "Set NULL" gives SET NULL.
                    addAction(foreignKey.onDeleteAction.name.uppercase())
                    addSpace()
                    addOnUpdate()
                    addSpace()
                    addAction(foreignKey.onUpdateAction.name.uppercase())
                }
            }
        }
    }

    /**
     * Writes one standalone ALTER TABLE ... ADD CONSTRAINT ... FOREIGN KEY statement, terminated
     * by a semicolon, for each column of the table that has keyFor set.
     */
    protected open fun addForeignInTheEnd(table: Table) {
        var foreignKey: Key?
        var column: Column
        for (i in table.columns.indices) {
            column = table.columns[i]
            foreignKey = column.keyFor
            if (foreignKey != null) {
                addAlter()
                addSpace()
                addTable()
                addSpace()
                addTableName(table.name)
                addSpace()
                addAdd()
                addSpace()
                addConstraint()
                addSpace()
                // Table orders, column user_id and a key to users.id give the constraint name
                // orders_user_id_users_id.
                addConstraintName(table.name + "_" +
                        column.name + "_" +
                        foreignKey.keyTable.name + "_" +
                        foreignKey.keyColumn.name)
                addSpace()
                addForeignKey()
                addSpace()
                addRoundBracketLeft()
                addColumnName(column.name)
                addRoundBracketRight()
                addSpace()
                addReferences()
                addSpace()
                addTableName(foreignKey.keyTable.name)
                addRoundBracketLeft()
                addColumnName(foreignKey.keyColumn.name)
                addRoundBracketRight()

                if (exportForeignActions) {
                    addSpace()
                    addOnDelete()
                    addSpace()
                    // As in the inside-table variant, the action names are upper-cased into the
                    // SQL action keyword.
                    addAction(foreignKey.onDeleteAction.name.uppercase())
                    addSpace()
                    addOnUpdate()
                    addSpace()
                    addAction(foreignKey.onUpdateAction.name.uppercase())
                }
                addSemicolon()
                addNextLine()
            }
        }
    }

    /**
     * Writes a column definition in the fixed order: name, type, size, enum values, inline PRIMARY
     * KEY, unsigned, autoincrement, NOT NULL, UNIQUE, DEFAULT, and then the description hook.
     * primaryNotOneColumn suppresses the inline key.
     */
    private fun formatColumn(column: Column, primaryNotOneColumn: Boolean) {
        addColumnName(column.name); addSpace()
        // The `!!` throws a NullPointerException if the column has no data type, which aborts the
        // whole formatStructure call.
        val dataType = column.dataType!!
        addDataType(dataType.labelSql.uppercase())
        // dataSize 10 with precisionSize 2 gives (10,2), and dataSize 255 alone gives (255). A
        // precision is written only when dataSize is above 0.
        if (column.dataSize > 0) {
            addRoundBracketLeft()
            addDataTypeSize(column.dataSize)
            if (column.precisionSize > 0) {
                addComma()
                addDataTypeSize(column.precisionSize)
            }
            addRoundBracketRight()
        }
        // enumValues is inserted verbatim inside the brackets, so it must already be in SQL list
        // form.
        if (!TextUtils.isEmpty(column.enumValues)) {
            addSpace()
            addRoundBracketLeft()
            addEnumValue(column.enumValues)
            addRoundBracketRight()
        }
        // Nothing is written inline unless exportKeysPrim is set; composite keys are handled by
        // formatTable.
        if (exportKeysPrim && column.keyPrim != null) {
            if (!primaryNotOneColumn) {
                addSpace(); addPrimaryKey()
            }
        }
        // No space is added before the unsigned keyword here, so an override of addIsUnsigned must
        // write its own leading space.
        if (column.isUnsigned) {
            addIsUnsigned()
        }
        if (column.autoIncr) {
            addSpace(); addAutoincrement()
        }
        if (!column.allowNull) {
            addSpace(); addNotNull()
        }
        if (column.isUnique) {
            addSpace(); addUnique()
        }
        // The DEFAULT clause is skipped when def is null or empty, so an empty-string default
        // cannot be expressed.
        if (!column.def.isNullOrEmpty()) {
            addSpace()
            addDefault()
            addSpace()
            when (dataType.typeGroup) {
                DataTypeGroup.NUMERIC -> {
                    addDefaultValue(column.def)
                }
                // For string types, single quotes are doubled, so O'Brien becomes 'O''Brien'.
                DataTypeGroup.CHARACTER_STRING, DataTypeGroup.UNICODE_CHARACTER_STRING -> {
                    addSingleQuote()
                    addDefaultValue(column.def.replace("'", "''"))
                    addSingleQuote()
                }
                // Numeric, boolean and all other groups write the default unquoted, exactly as
                // stored.
                DataTypeGroup.BOOLEAN -> {
                    addDefaultValue(column.def)
                }
                else -> {
                    addDefaultValue(column.def)
                }
            }
        }
        // As with the table description, this writes text only if a subclass overrides
        // addColumnDescriptionInSQL.
        if (exportColumnsDescriptIntoSQL && column.description.isNotEmpty()) {
            addColumnDescriptionInSQL(column.description)
        }
    }

    //ADD ATOMS
    private fun addCreateTable(name: String) {
        addCreate(); addSpace(); addTable(); addSpace(); addTableName(name)
    }

    private fun makeBold(sql: SpannableStringBuilder, start: Int, end: Int) {
        sql.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges, so
     * later appends do not inherit this color.
     */
    private fun makeColored(sql: SpannableStringBuilder, start: Int, end: Int, color: Int) {
        sql.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Colors exactly the appended text: with sql at length 7, appending "TABLE" colors the range 7
     * to 12.
     */
    protected fun makeColoredWrapper(text: String, color: Int) {
        val start = sql.length
        sql.append(text)
        val end = sql.length
        makeColored(sql, start, end, color)
    }

    /**
     * Hooks for dialects that can store comments in SQL; the base versions intentionally write
     * nothing.
     */
    protected open fun addTableDescriptionInSQL(tableDescription: String) {

    }

    protected open fun addColumnDescriptionInSQL(columnDescription: String) {

    }

    //ATOMS FOR EXPORT
    protected abstract fun addAutoincrement()

    /**
     * The base version writes nothing, so unsigned is dropped unless a subclass supplies the
     * keyword.
     */
    protected open fun addIsUnsigned() {}

    protected open fun addCreate() {
        makeColoredWrapper("CREATE", colorCreate)
    }

    protected open fun addDrop() {
        makeColoredWrapper("DROP", colorDrop)
    }

    protected open fun addTable() {
        makeColoredWrapper("TABLE", colorTable)
    }

    protected open fun addDefault() {
        makeColoredWrapper("DEFAULT", colorDefault)
    }

    protected open fun addPrimaryKey() {
        makeColoredWrapper("PRIMARY KEY", colorPrimaryKey)
    }

    protected open fun addForeignKey() {
        makeColoredWrapper("FOREIGN KEY", colorForeignKey)
    }

    protected open fun addReferences() {
        makeColoredWrapper("REFERENCES", colorReferences)
    }

    protected open fun addNotNull() {
        makeColoredWrapper("NOT NULL", colorNotNull)
    }

    protected open fun addUnique() {
        makeColoredWrapper("UNIQUE", colorUnique)
    }

    protected open fun addOnDelete() {
        makeColoredWrapper("ON DELETE", colorOnDelete)
    }

    protected open fun addOnUpdate() {
        makeColoredWrapper("ON UPDATE", colorOnUpdate)
    }

    protected open fun addIfExists() {
        makeColoredWrapper("IF EXISTS", colorIfExists)
    }

    protected open fun addAlter() {
        makeColoredWrapper("ALTER", colorAlter)
    }

    protected open fun addAdd() {
        makeColoredWrapper("ADD", colorAdd)
    }

    protected open fun addConstraint() {
        makeColoredWrapper("CONSTRAINT", colorConstraint)
    }

    protected open fun addCommentSql() {
        makeColoredWrapper("COMMENT", colorComment)
    }

    /**
     * Colors whatever action text the caller passes, such as CASCADE from the foreign-key methods.
     */
    protected open fun addAction(action: String) {
        makeColoredWrapper(action, colorAction)
    }

    /**
     * With useNameBrackets on and a backtick wrapper on both sides, users is written as `users`,
     * with the wrappers colored separately from the name.
     */
    protected open fun addTableName(name: String) {
        if (useNameBrackets) addWrapperLeft()
        makeColoredWrapper(name, colorTableName)
        if (useNameBrackets) addWrapperRight()
    }

    protected open fun addColumnName(columnName: String) {
        if (useNameBrackets) addWrapperLeft()
        makeColoredWrapper(columnName, colorRowName)
        if (useNameBrackets) addWrapperRight()
    }

    protected open fun addConstraintName(name: String) {
        if (useNameBrackets) addWrapperLeft()
        makeColoredWrapper(name, colorConstraintName)
        if (useNameBrackets) addWrapperRight()
    }

    protected open fun addDefaultValue(defaultValue: String) {
        makeColoredWrapper(defaultValue, colorDefaultValue)
    }

    protected open fun addEnumValue(enumValue: String) {
        makeColoredWrapper(enumValue, colorEnumValue)
    }

    protected open fun addDataType(dataType: String) {
        makeColoredWrapper(dataType, colorDataType)
    }

    protected open fun addDataTypeSize(dataSize: Int) {
        makeColoredWrapper(dataSize.toString(), colorDataSize)
    }

    /**
     * Spaces and newlines get no span, so they carry no color.
     */
    protected open fun addSpace() {
        sql.append(" ")
    }

    protected open fun addNextLine() {
        sql.append("\n")
    }

    protected open fun addComma() {
        makeColoredWrapper(",", colorComma)
    }

    protected open fun addSemicolon() {
        makeColoredWrapper(";", colorSemicolon)
    }

    protected open fun addRectBracketLeft() {
        makeColoredWrapper("[", colorBracketsRect)
    }

    protected open fun addRectBracketRight() {
        makeColoredWrapper("]", colorBracketsRect)
    }

    protected open fun addWrapperLeft() {
        makeColoredWrapper(wrapperNames.leftWrapper, colorWrapper)
    }

    protected open fun addWrapperRight() {
        makeColoredWrapper(wrapperNames.rightWrapper, colorWrapper)
    }

    protected open fun addRoundBracketLeft() {
        makeColoredWrapper("(", colorBracketsRound)
    }

    protected open fun addRoundBracketRight() {
        makeColoredWrapper(")", colorBracketsRound)
    }

    protected open fun addSingleQuote() {
        makeColoredWrapper("'", colorSingleQuote)
    }

    protected open fun addDoubleQuote() {
        makeColoredWrapper("\"", colorDoubleQuote)
    }

    protected open fun addEqualsSign() {
        makeColoredWrapper("=", colorEqualsSign)
    }

    /**
     * Each call is colored separately, so multi-part comment lines are built from several spans of
     * the same color.
     */
    protected open fun addComment(comment: String) {
        makeColoredWrapper(comment, colorScriptComment)
    }
}
