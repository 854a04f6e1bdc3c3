package com.peldavia.dbdesigner.sql_formatters

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.entities.Column
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Table

object SqlFormatter_old {

    fun formatStructure(structure: DBStructure, exportSql: SpannableStringBuilder, exportKeysPrim: Boolean, exportKeysForeign: Boolean, exportForeignActions: Boolean, exportDescript: Boolean, exportLocation: Boolean, exportColor: Boolean) {
        // The builder is cleared first, so a repeated call replaces the earlier output instead of
        // adding to it; tables are written in list order.
        exportSql.clear()
        for (table in structure.tables){
            formatTable(table, exportSql, exportKeysPrim, exportKeysForeign, exportForeignActions, exportDescript, exportLocation, exportColor)
        }
    }

    private fun formatTable(table: Table, exportSql: SpannableStringBuilder, exportKeysPrim: Boolean, exportKeysForeign: Boolean, exportForeignActions: Boolean, exportDescript: Boolean, exportLocation: Boolean, exportColor: Boolean) {
        addCreateTable(exportSql, table.name)
        exportSql.append(" ")
        addRoundBracketLeft(exportSql)
        exportSql.append("\n")

        // Counts the columns whose keyPrim is non-null; for example, two key columns give 2, which
        // selects the composite-key path below.
        var primaryKeysCounter = 0
        for (i in table.columns.indices) if (table.columns[i].keyPrim != null) primaryKeysCounter++

        for (i in table.columns.indices) {
            // Passing primaryKeysCounter > 1 makes formatColumn skip the inline PRIMARY KEY for
            // composite keys. The ",\n" goes only between columns, so each clause written later
            // must start with its own ",\n".
            formatColumn(table.columns[i], primaryKeysCounter > 1, exportSql, exportKeysPrim);
                    if (i < table.columns.size - 1) {
                        exportSql.append(",\n")
                    }
        }

        // Writes the table-level clause only for composite keys, since a single key column is
        // marked inline. If exportKeysPrim is false, neither form is written.
        if (exportKeysPrim && primaryKeysCounter > 1) {
            exportSql.append(",\n")
            val start = exportSql.length
            exportSql.append("PRIMARY KEY")
            makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataSize))
            exportSql.append(" ")
            addRoundBracketLeft(exportSql)

            // Holds the separator, which is empty before the first key column and "," after it, so
            // the names come out as [a],[b] with no trailing comma.
            var first = ""
            for (i in table.columns.indices) {
                if (table.columns[i].keyPrim == null) continue
                exportSql.append(first)
                addRectBracketLeft(exportSql)
                exportSql.append(table.columns[i].name)
                addRectBracketRight(exportSql)
                first = ","
            }
            addRoundBracketRight(exportSql)
        }
        //FOREIGN KEYS
        if (exportKeysForeign) {
            for (column in table.columns){
                if (column.keyFor == null) continue
                val key = column.keyFor!!
                exportSql.append(",\n")
                // start is a var because it is reused for the ON DELETE and ON UPDATE spans
                // further down.
                var start = exportSql.length
                exportSql.append("FOREIGN KEY")
                makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataSize))
                // The output takes the form FOREIGN KEY([col]) REFERENCES [table](refcol), with no
                // space before the first bracket and no square brackets around the referenced
                // column.
                addRoundBracketLeft(exportSql)
                addRectBracketLeft(exportSql)
                addKeywords(exportSql, column.name)
                addRectBracketRight(exportSql)
                addRoundBracketRight(exportSql)
                exportSql.append(" REFERENCES ")
                addRectBracketLeft(exportSql)
                addKeywords(exportSql, key.keyTable.name)
                addRectBracketRight(exportSql)
                addRoundBracketLeft(exportSql)
                addKeywords(exportSql, key.keyColumn.name)
                addRoundBracketRight(exportSql)
                if (exportForeignActions) {
                    start = exportSql.length
                    exportSql.append(" ON DELETE ")
                    makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataSize))
                    // The action's name is uppercased before it is written, so the case of the
                    // stored name does not reach the SQL.
                    exportSql.append(key.onDeleteAction.name.uppercase())
                    start = exportSql.length
                    exportSql.append(" ON UPDATE ")
                    makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataSize))
                    exportSql.append(key.onUpdateAction.name.uppercase())
                }
            }
        }
        //END FOREIGN KEYS
        addRoundBracketRight(exportSql)
        exportSql.append(";\n")

        var commented = false   //for multiline comments
        // A description counts only when it is non-empty. A table with exportDescript set but no
        // description, and with the other two flags off, gets no annotation block at all.
        if ((exportDescript && !table.description.isNullOrEmpty()) || exportLocation || exportColor){
            commented = true
            // ANNOTATIONS
            exportSql.append("/**")
            exportSql.append("\n")
            exportSql.append("@table: ")
            exportSql.append(table.name)
        }
        if (exportDescript && !table.description.isNullOrEmpty()){
            exportSql.append("\n")
            exportSql.append("@description: ")
            exportSql.append(table.description)
        }
        if (exportLocation){
            exportSql.append("\n")
            // Writes the coordinates separated by a space, for example "@location: 10 20".
            exportSql.append("@location: ${table.x} ${table.y}")
        }
        if (exportColor){
            exportSql.append("\n")
            exportSql.append("@colors: ")
            // Writes the title color first, then each column as name(color), separated by spaces.
            exportSql.append("title(${table.colorTitle})")
            for (column in table.columns) {
                exportSql.append(" ${column.name}(${column.color})")
            }
        }
        //ANNOTATIONS
        if (commented) exportSql.append("\n*/\n")
        // Adds an empty line after every table, whether or not it has annotations.
        exportSql.append("\n")
    }

    /**
     * Writes one column definition without a trailing comma. The order is the bracketed name, the
     * uppercased type label, the optional size and default, then PRIMARY KEY, AUTOINCREMENT, NOT
     * NULL and UNIQUE.
     */
    private fun formatColumn(column: Column, primaryNotOneColumn: Boolean, exportSql: SpannableStringBuilder, exportKeys: Boolean) {
        addRectBracketLeft(exportSql)
        addColumnName(exportSql, column.name)
        addRectBracketRight(exportSql)
        exportSql.append(" ")

        addDataType(exportSql, column.dataType.labelSql.uppercase())
        // The size is written only when it is positive; for example, dataSize 50 appends " (50)",
        // while 0 writes nothing.
        if (column.dataSize > 0) {
            exportSql.append(" ")
            addDataTypeSize(exportSql, column.dataSize)
        }
        if (column.def != null && column.def!!.isNotEmpty()) {
            exportSql.append(" DEFAULT ")
            // A default that parses as a Long or a Double is written bare, such as 12 or 1.5. Any
            // other value is quoted with its single quotes doubled, so it's becomes 'it''s'.
            if (column.def?.toLongOrNull() != null || column.def?.toDoubleOrNull() != null){
                exportSql.append(column.def)
            } else {
                exportSql.append("'" + column.def!!.replace("'", "''") + "'")
            }
        }
        // The key is marked inline only when keys are exported and the table has at most one key
        // column.
        if (exportKeys && column.keyPrim != null && !primaryNotOneColumn) {
            exportSql.append(" ")
            val start = exportSql.length
            exportSql.append("PRIMARY KEY")
            makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataSize));
        }
        // AUTOINCREMENT and UNIQUE are written uncolored and regardless of exportKeys.
        if (column.autoIncr) {
            exportSql.append(" ")
            exportSql.append("AUTOINCREMENT")
        }
        if (!column.allowNull) {
            exportSql.append(" ")
            val start = exportSql.length
            exportSql.append("NOT NULL")
            makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataSize))
        }
        if (column.isUnique) {
            exportSql.append(" ")
            exportSql.append("UNIQUE")
        }
    }

    /**
     * Colors "CREATE TABLE " in the data-type color and the bracketed table name in the keyword
     * color.
     */
    private fun addCreateTable(exportSql: SpannableStringBuilder, name: String) {
        val start = exportSql.length
        exportSql.append("CREATE TABLE ")
        makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataType));
        addRectBracketLeft(exportSql)
        addKeywords(exportSql, name)
        addRectBracketRight(exportSql)
    }

    private fun addColumnName(exportSql: SpannableStringBuilder, columnName: String){
        addKeywords(exportSql, columnName)
    }

    /**
     * Appends an identifier and colors it with export_keywords; it is used for table and column
     * names.
     */
    private fun addKeywords(exportSql: SpannableStringBuilder, key: String){
        val start = exportSql.length
        exportSql.append(key)
        makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_keywords));
    }

    /**
     * All four bracket helpers color the single character they append with export_colorDataType.
     */
    private fun addRectBracketLeft(exportSql: SpannableStringBuilder) {
        val start = exportSql.length
        exportSql.append("[")
        makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataType));
    }
    private fun addRectBracketRight(exportSql: SpannableStringBuilder) {
        val start = exportSql.length
        exportSql.append("]")
        makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataType));
    }
    private fun addRoundBracketLeft(exportSql: SpannableStringBuilder) {
        val start = exportSql.length
        exportSql.append("(")
        makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataType));
    }

    private fun addRoundBracketRight(exportSql: SpannableStringBuilder) {
        val start = exportSql.length
        exportSql.append(")")
        makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataType));
    }

    /**
     * Adds no span, so the type label keeps the default text color.
     */
    private fun addDataType(exportSql: SpannableStringBuilder, dataType: String) {
        exportSql.append(dataType)
    }

    /**
     * Wraps the size in colored round brackets and colors the digits with export_colorDataSize.
     */
    private fun addDataTypeSize(exportSql: SpannableStringBuilder, dataSize: Int) {
        addRoundBracketLeft(exportSql)
        val start = exportSql.length
        exportSql.append(dataSize.toString())
        makeColored(exportSql, start, exportSql.length, ContextCompat.getColor(DbMakerApplication.context, R.color.export_colorDataSize))
        addRoundBracketRight(exportSql)
    }

    /**
     * Appends text and makes exactly that range bold through makeBold.
     */
    private fun addBold(exportSql: SpannableStringBuilder, text: String) {
        val start = exportSql.length
        exportSql.append(text)
        makeBold(exportSql, start, exportSql.length)
    }

    private fun makeBold(
        exportSql: SpannableStringBuilder,
        start: Int,
        end: Int
    ) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at the end from picking up the bold
        // style.
        val startSpan = StyleSpan(Typeface.BOLD)
        exportSql.setSpan(
            startSpan, start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun makeColored(
        exportSql: SpannableStringBuilder,
        start: Int,
        end: Int,
        color: Int
    ) {
        // An exclusive-exclusive span does not spread to text appended right after it, which is
        // why the plain appends that follow a colored token stay in the default color.
        val noTitleSpan = ForegroundColorSpan(color)
        exportSql.setSpan(
            noTitleSpan, start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
