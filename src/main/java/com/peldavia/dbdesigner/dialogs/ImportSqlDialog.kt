package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.DialogImportSqlBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.entities.Column
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Key
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.enums.KeyType
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.ColumnH
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.helpers.TableH
import com.peldavia.dbdesigner.requests.TryToImportRequest

import net.sf.jsqlparser.parser.CCJSqlParserUtil
import net.sf.jsqlparser.statement.Statement
import net.sf.jsqlparser.statement.Statements
import net.sf.jsqlparser.statement.create.table.ColumnDefinition
import net.sf.jsqlparser.statement.create.table.CreateTable
import net.sf.jsqlparser.statement.create.table.ForeignKeyIndex
import net.sf.jsqlparser.statement.create.table.Index

class ImportSqlDialog : BaseDialog() {
    /**
     * Assigned only in getLayout, so the click handler and applyTheme must not run before the
     * dialog builder has called it.
     */
    private lateinit var binding: DialogImportSqlBinding

    /**
     * One listener serves the cancel, import and paste views and dispatches on the clicked view's
     * id.
     */
    private val dialogButtons = View.OnClickListener { v ->
        when (v.id) {
            R.id.dialog_button_cancel -> {
                // Tells the target fragment the dialog was cancelled before closing it; onDestroy
                // sends the same result again when the fragment is destroyed.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())
                dismiss()
            }
            R.id.import_sql -> {
                var error = false
                var errorMessage = ""
                // Holds the text as it is progressively cleaned; this cleaned form, not the raw
                // field text, is what the comment scan and TryToImportRequest receive.
                var sqlCuted = binding.etSql.text.toString()
                // Records every table pushed into DBStructure during this import, so the catch
                // block can take exactly those back out.
                val addedTables = ArrayList<Table>()
                try {
                    // Referential action clauses are cut out before parsing, so the Key objects
                    // built below never get an action from the SQL. Matching ignores case but
                    // needs exactly one space between words, so "ON  DELETE CASCADE" with two
                    // spaces survives.
                    sqlCuted = sqlCuted.replace("ON DELETE NO ACTION", "", true)
                    sqlCuted = sqlCuted.replace("ON DELETE RESTRICT", "", true)
                    sqlCuted = sqlCuted.replace("ON DELETE CASCADE", "", true)
                    sqlCuted = sqlCuted.replace("ON DELETE SET NULL", "", true)
                    sqlCuted = sqlCuted.replace("ON DELETE SET DEFAULT", "", true)
                    sqlCuted = sqlCuted.replace("ON UPDATE NO ACTION", "", true)
                    sqlCuted = sqlCuted.replace("ON UPDATE RESTRICT", "", true)
                    sqlCuted = sqlCuted.replace("ON UPDATE CASCADE", "", true)
                    sqlCuted = sqlCuted.replace("ON UPDATE SET NULL", "", true)
                    sqlCuted = sqlCuted.replace("ON UPDATE SET DEFAULT", "", true)
                    sqlCuted = sqlCuted.replace("", "", true)

                    // Invalid SQL throws here, before any table is added, so the rollback in the
                    // catch block has nothing to remove.
                    var st: Statements? = CCJSqlParserUtil.parseStatements(sqlCuted)
                    // Maps the bracket-stripped table name to its new Table so the later passes
                    // and the comment scan can find it. A name repeated in the script keeps only
                    // its last table here, although both are added to the model.
                    val createTables = HashMap<String, Table>()

                    // New tables are staggered diagonally: the first at (0,0), the second at
                    // (100,100), the third at (200,200). An @location comment can later override
                    // this.
                    var posX = 0f
                    var posY = 0f
                    for (statemsnt: Statement in st!!.statements!!) {
                        // Only statements whose class has exactly the CreateTable simple name are
                        // handled; INSERT, ALTER and other statements are skipped without error.
                        if (statemsnt.javaClass.simpleName.equals(CreateTable::class.simpleName)) {
                            val importedTable = Table()
                            val ct = statemsnt as CreateTable
                            val tableName = clearRectBrackets(ct.table.name)

                            // The id is drawn before this table is added to DBStructure at the end
                            // of the iteration, and each earlier table of the script is already in
                            // it.
                            importedTable.id = TableH.getNextId(DBStructure.get())
                            importedTable.name = tableName
                            importedTable.x = posX
                            importedTable.y = posY
                            importedTable.xOld = posX
                            importedTable.yOld = posY
                            posX += 100
                            posY += 100

                            for (colDef: ColumnDefinition in ct.columnDefinitions) {
                                val importedColumn = Column()
                                // Each column is added to the table before the next id is
                                // requested, so ids come from the table's current column set.
                                importedColumn.id = ColumnH.getNextId(DBStructure.get(), importedTable)
                                importedColumn.name = clearRectBrackets(colDef.columnName)
                                // A type label the current RDBMS does not know falls back to its
                                // first data type instead of failing the import.
                                var colType = DBStructure.get().rdbms.getDataTypeBySqlLabel(colDef.colDataType.dataType)
                                if (colType == null) {
                                    colType = DBStructure.get().rdbms.dataTypeFirst
                                }
                                importedColumn.dataType = colType
                                // Only the first type argument becomes the size: VARCHAR(255)
                                // gives 255, and DECIMAL(10,2) gives 10 with the scale dropped. A
                                // non-numeric argument such as MAX makes toInt throw, which rolls
                                // back the whole import.
                                if (colDef.colDataType.argumentsStringList != null && colDef.colDataType.argumentsStringList.size > 0) {
                                    importedColumn.dataSize =
                                        colDef.colDataType.argumentsStringList[0].toInt()
                                }

                                if (colDef.columnSpecStrings != null) {
                                    for (colSpec: String? in colDef.columnSpecStrings) {
                                        if (colSpec != null) {
                                            // The column specs arrive as separate words, so
                                            // "NOT NULL" is recognised by "NOT" and
                                            // "PRIMARY KEY" by "PRIMARY". Words match ignoring
                                            // case.
                                            when (colSpec.uppercase()) {
                                                "UNIQUE" -> {
                                                    importedColumn.isUnique = true
                                                }
                                                "AUTOINCREMENT" -> {
                                                    importedColumn.autoIncr = true
                                                }
                                                "NOT" -> {
                                                    // Any NOT word clears allowNull; other words such as
                                                    // DEFAULT or NULL fall through the when and change
                                                    // nothing.
                                                    importedColumn.allowNull = false
                                                }
                                                "PRIMARY" -> {
                                                    importedColumn.keyPrim = Key(KeyType.PRIMARY)
                                                }
                                            }
                                        }
                                    }
                                }

                                importedTable.columns.add(importedColumn)
                                // The column list and the id map are kept in step; both are filled
                                // for every column.
                                importedTable.columnsMap[importedColumn.id] = importedColumn
                            }

                            // The table is registered for lookup, added to the model's list and
                            // map, and recorded for rollback in one step, so a later failure can
                            // undo it completely.
                            createTables[tableName] = importedTable
                            DBStructure.get().tables.add(importedTable)
                            DBStructure.get().tablesMap[importedTable.id] = importedTable
                            addedTables.add(importedTable)
                        }
                    }

                    // Second pass: table-level PRIMARY KEY (...) constraints mark columns that the
                    // inline specs did not.
                    for (statemsnt: Statement in st!!.statements!!) {
                        if (statemsnt.javaClass.simpleName.equals(CreateTable::class.simpleName)) {
                            val ct: CreateTable = statemsnt as CreateTable
                            val tableName = clearRectBrackets(ct.table.name)
                            val importedTable = createTables[tableName]
                            if (ct.indexes != null) {
                                for (index: Index in ct.indexes!!) {
                                    // Only the PRIMARY KEY type is handled here; UNIQUE, INDEX and
                                    // other constraint types are ignored.
                                    when (index.type.uppercase()) {
                                        "PRIMARY KEY" -> {
                                            // A primary key index without column names throws on
                                            // the !! and rolls back the import.
                                            for (keyCol: String in index.columnsNames!!) {
                                                val keyColClear = clearRectBrackets(keyCol)
                                                importedTable?.columns?.forEach { importedColumn ->
                                                    if (importedColumn.name.equals(keyColClear)) {
                                                        importedColumn.keyPrim = Key(KeyType.PRIMARY)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Third pass: foreign keys run only after every table of the script exists in
                    // createTables, so a reference to a table created further down still resolves.
                    for (statemsnt: Statement in st!!.statements!!) {
                        if (statemsnt.javaClass.simpleName.equals(CreateTable::class.simpleName)) {
                            val ct: CreateTable = statemsnt as CreateTable
                            if (ct.indexes != null) {
                                for (index: Index in ct.indexes!!) {
                                    when (index.type.uppercase()) {
                                        "FOREIGN KEY" -> {
                                            val fkIndex: ForeignKeyIndex = index as ForeignKeyIndex

                                            val tableName = clearRectBrackets(ct.table.name)
                                            val importedTable = createTables[tableName]

                                            val localFields = fkIndex.columnsNames

                                            val foreignTableName = fkIndex.table.name
                                            // Only tables created by this same script are
                                            // searched; a reference to a table already in the
                                            // model finds nothing, and the key is skipped.
                                            val foreignTable = createTables[clearRectBrackets(foreignTableName)]

                                            val foreignColumnNames = fkIndex.referencedColumnNames

                                            // Only the first referenced column is used, matched
                                            // ignoring case; if several columns match, the last
                                            // one wins because forEach does not stop.
                                            var foreignColumn: Column? = null
                                            foreignTable?.columns?.forEach { critColumn ->
                                                if (critColumn.name.equals(
                                                        clearRectBrackets(foreignColumnNames.get(0)), true
                                                    )
                                                ) {
                                                    foreignColumn = critColumn
                                                }
                                            }


                                            // Without a matching referenced column no key is
                                            // created. Every listed local column points at that
                                            // same column, so (a, b) REFERENCES t(x, y) links both
                                            // a and b to x.
                                            if (foreignColumn != null) {
                                                importedTable?.columns?.forEach { column ->
                                                    localFields.forEach { field ->
                                                        if (column.name.equals(clearRectBrackets(field), true)) {
                                                            column.keyFor = Key(KeyType.FOREIGN)
                                                            // The key stores both the referenced ids and direct
                                                            // object references to the table and column.
                                                            column.keyFor?.primTableId = foreignTable!!.id
                                                            column.keyFor?.primColumnId = foreignColumn!!.id
                                                            column.keyFor?.keyTable = foreignTable
                                                            column.keyFor?.keyColumn = foreignColumn
                                                            column.keyFor?.onDeleteAction
                                                            column.keyFor?.onUpdateAction
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //парсим коменты
                    var sqlComCuted = sqlCuted
                    do {
                        val posStartCom = sqlComCuted.indexOf("/**")
                        if (posStartCom == -1) {
                            break
                        } else {
                            sqlComCuted = sqlComCuted.substring(posStartCom)
                            val posEnd = sqlComCuted.indexOf("*/") + 2
                            val comment = sqlComCuted.substring(0, posEnd)
                            // Trimming lets the do-while stop as soon as only whitespace follows
                            // the last comment.
                            sqlComCuted = sqlComCuted.substring(posEnd).trim()


                            // parse comment
                            var commentTable = ""
                            var commentDescription = ""
                            var commentLocation = ""
                            var commentColors = ""

                            // Tag names are found ignoring case, and each value runs up to the
                            // first later tag present in the order @table, @description,
                            // @location, @colors. Tags written in another order give an end before
                            // the start, subSequence throws, and the import is rolled back.
                            val comClear = comment.replace("/**", "").replace("*/", "")
                            val posTable = comClear.indexOf("@table:", 0, true)
                            val posDescription = comClear.indexOf("@description:", 0, true)
                            val posLocation = comClear.indexOf("@location:", 0, true)
                            val posColors = comClear.indexOf("@colors:", 0, true)

                            // Without an @table tag the other tags are never read, and the comment
                            // is ignored.
                            if (posTable != -1) {
                                var posTableEnd = comClear.length
                                if (posDescription != -1) {
                                    posTableEnd = minOf(posTableEnd, posDescription)
                                } else if (posLocation != -1) {
                                    posTableEnd = minOf(posTableEnd, posLocation)
                                } else if (posColors != -1) {
                                    posTableEnd = minOf(posTableEnd, posColors)
                                }
                                // The offsets 7, 13, 10 and 8 are the lengths of "@table:",
                                // "@description:", "@location:" and "@colors:", so each value
                                // starts just after its tag and is trimmed.
                                commentTable = comClear.subSequence(posTable + 7, posTableEnd).trim().toString()
                                if (posDescription != -1) {
                                    var posDescriptionEnd = comClear.length
                                    if (posLocation != -1) {
                                        posDescriptionEnd = minOf(posDescriptionEnd, posLocation)
                                    } else if (posColors != -1) {
                                        posDescriptionEnd = minOf(posDescriptionEnd, posColors)
                                    }
                                    commentDescription = comClear.subSequence(posDescription + 13, posDescriptionEnd).trim().toString()
                                }
                                if (posLocation != -1) {
                                    var posLocationEnd = comClear.length
                                    if (posColors != -1) {
                                        posLocationEnd = minOf(posLocationEnd, posColors)
                                    }
                                    commentLocation = comClear.subSequence(posLocation + 10, posLocationEnd).trim().toString()
                                }
                                if (posColors != -1) {
                                    val posColorsEnd = comClear.length
                                    commentColors = comClear.subSequence(posColors + 8, posColorsEnd).trim().toString()
                                }
                            }

                            if (!TextUtils.isEmpty(commentTable)) {
                                // The table name from the comment is not bracket-stripped, so
                                // "[users]" does not find a table imported as users; an unknown
                                // name leaves curTable null.
                                val curTable = createTables[commentTable]

                                if (!TextUtils.isEmpty(commentDescription) && curTable != null) {
                                    curTable.description = commentDescription
                                }

                                if (!TextUtils.isEmpty(commentLocation)) {
                                    // The location is split at its first space: "120 340" gives x
                                    // = 120 and y = 340, and both the current and old coordinates
                                    // are set. Text without a space, or a non-number, throws and
                                    // rolls back the import.
                                    val posLocationD = commentLocation.substring(0, commentLocation.indexOf(" ")).toFloat()
                                    val posLocationC = commentLocation.substring(commentLocation.indexOf(" ") + 1).toFloat()
                                    curTable?.x = posLocationD
                                    curTable?.y = posLocationC
                                    curTable?.xOld = posLocationD
                                    curTable?.yOld = posLocationC
                                }

                                if (!TextUtils.isEmpty(commentColors)) {
                                    // The first six characters are skipped and the text up to the
                                    // first ')' is the title colour. The value "0" selects the
                                    // theme's default title background; anything else goes to
                                    // Color.parseColor, for example "#FF0000".
                                    val sTitle = commentColors.substring(6, commentColors.indexOf(")"))
                                    if (!TextUtils.isEmpty(sTitle) && sTitle == "0") {
                                        curTable?.colorTitle = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_TITLE_BACKGROUND)
                                        curTable?.defaultColorTitle = true
                                    } else {
                                        curTable?.colorTitle = Color.parseColor(sTitle)
                                        curTable?.defaultColorTitle = false
                                    }

                                    // The remaining text is read as column(colour) pairs, such as
                                    // "id(#00FF00) name(#0000FF)", each one consumed through its
                                    // ')' until nothing is left.
                                    var sColorFields = commentColors.substring(commentColors.indexOf(")")+1).trim()
                                    while (true) {
                                        if (!TextUtils.isEmpty(sColorFields)) {
                                            val sColField = sColorFields.substring(0, sColorFields.indexOf("("))
                                            val sColor = sColorFields.substring(sColorFields.indexOf("(")+1, sColorFields.indexOf(")"))
                                            if (!TextUtils.isEmpty(sColor)) {
                                                // An unrecognised colour string makes
                                                // Color.parseColor throw, which rolls back the whole
                                                // import; column names are matched ignoring case.
                                                val columnColor = Color.parseColor(sColor)
                                                curTable?.columns?.forEach { critColumn ->
                                                    if (critColumn.name.equals(sColField, true)) {
                                                        critColumn.color = columnColor
                                                        critColumn.defaultColorColumn = false
                                                    }
                                                }
                                            }
                                            sColorFields = sColorFields.substring(sColorFields.indexOf(")")+1).trim()
                                        } else {
                                            break
                                        }
                                    }
                                }
                            }


                        }
                    } while (!TextUtils.isEmpty(sqlComCuted))

                    Toast.makeText(
                        activity,
                        LangH.getLocaledString(R.string.sql_was_imported),
                        Toast.LENGTH_SHORT
                    ).show()

                    // The dialog closes only on success; after an error it stays open with the
                    // text, so it can be corrected.
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    error = true
                    // Only the new tables are removed, from both the list and the id map; nothing
                    // else in the model was changed by this import.
                    addedTables.forEach { addedTable ->
                        DBStructure.get().tables.remove(addedTable)
                        DBStructure.get().tablesMap.remove(addedTable.id)
                    }
                    // Only the cause's message is shown, so exceptions without a cause, such as a
                    // failed number conversion, show just the generic error text.
                    errorMessage = if (e.cause != null && e.cause?.message != null) e.cause?.message!! else ""
                    Toast.makeText(
                        activity,
                        LangH.getLocaledString(R.string.sql_was_import_error) + "\n" + errorMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }

                // Runs after both success and failure, with the cleaned text, the error message
                // (empty on success) and whether the import succeeded.
                TryToImportRequest(sqlCuted, errorMessage, !error).request()

            }

            R.id.tvePasteFromClipboard -> {
                try {
                    context?.let {
                        val clipboard =
                            it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val item = clipboard?.primaryClip

                        if (clipboard != null && item != null) {
                            if (item.itemCount > 0) {
                                // Only the first clipboard item is used, coerced to text, and it
                                // replaces the whole contents of the field.
                                val textToPaste = item.getItemAt(0).coerceToText(it)
                                binding.etSql.setText(textToPaste.toString())
                                Toast.makeText(
                                    it,
                                    LangH.getLocaledString(R.string.sql_pasted),
                                    Toast.LENGTH_SHORT
                                ).show()

                            } else {
                                Toast.makeText(
                                    it,
                                    LangH.getLocaledString(R.string.empty_clipboard),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                it,
                                LangH.getLocaledString(R.string.empty_clipboard),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading the clipboard is reported with a toast instead of
                    // closing the dialog.
                    e.printStackTrace() // Ошибка доставания из буфера
                    Toast.makeText(
                        context,
                        LangH.getLocaledString(R.string.clipboard_paste_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    fun getLayout(): View {
        // Builds the view and the binding in one step. Only the paste view gets its listener here;
        // the cancel and import buttons are wired through the dialog builder.
        binding = DialogImportSqlBinding.inflate(activity!!.layoutInflater, container, false)
        binding.etSql.hint = LangH.getLocaledString(R.string.your_sql)
        binding.tvePasteFromClipboard.setOnClickListener(dialogButtons)
        applyTheme()
        return binding.root
    }

    private fun applyTheme() {
        // Colours the info label and the SQL field from the current theme when the layout is
        // built.
        binding.tveInfo.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etSql.applyCurrentTheme()
    }

    override fun onCreateDialogBuilder(): DialogBuilder {
        val builder: DialogBuilder = DialogBuilder()

        // getLayout runs first, so the binding exists before any button listener can fire.
        builder.setView(getLayout())
        builder.setTitle(LangH.getLocaledString(R.string.import_sql_title))
        builder.addButton(R.id.dialog_button_cancel, LangH.getLocaledString(R.string.cancel), dialogButtons, 5)
        builder.addButton(R.id.import_sql, LangH.getLocaledString(R.string._import), dialogButtons, 5, ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK))

        return builder
    }

    override fun onResume() {
        // The window height is set to wrap its content before the base class resumes the dialog.
        val params = dialog!!.window!!.attributes
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        // The target fragment receives RESULT_CANCELED whenever the dialog is destroyed, including
        // after a successful import.
        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())
        super.onDestroy()
    }

    // Strips the surrounding square brackets of a quoted identifier such as [name]
    private fun clearRectBrackets(str: String) : String {
        // Both ends must be brackets: "[users]" becomes "users", while "[users" and other quoting
        // styles are returned unchanged.
        if (str[0] == '[' && str[str.length-1] == ']') {
            return str.substring(1, str.length-1)
        }
        return str
    }

    companion object {
        /**
         * Used as the request code when a target fragment is attached, and passed back in each
         * result sent to it.
         */
        val REQUEST_CODE = 1085

        fun newInstance(): ImportSqlDialog {
            return newInstance(Bundle(), null)
        }

        /**
         * A target fragment is attached only when one is given; the arguments bundle is stored as
         * it is, and the dialog can be cancelled.
         */
        fun newInstance(pBundle: Bundle, pFragment: Fragment?): ImportSqlDialog {
            val myDialogFragment = ImportSqlDialog()
            if (pFragment != null) {
                myDialogFragment.setTargetFragment(pFragment, REQUEST_CODE)
            }
            myDialogFragment.arguments = pBundle
            myDialogFragment.isCancelable = true

            return myDialogFragment
        }

    }

}
