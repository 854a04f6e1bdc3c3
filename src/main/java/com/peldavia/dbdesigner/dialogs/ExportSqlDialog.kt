/*
 * Builds a dialog that previews the SQL generated from the current DBStructure and exports it to
 * the clipboard or to a text file. getLayout inflates the binding, reads the arguments, fills the
 * spinners and builds a first preview. After that, every switch change or spinner selection
 * updates a field and calls loadValueFromStructure again, which picks a formatter for the selected
 * dialect and stores its output in exportSql. The export button reads only exportSql. Writing to a
 * file first checks storage permission; if the check fails, the save resumes in
 * onRequestPermissionsResult, and the folder picker's answer comes back through onActivityResult.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.databinding.DialogExportSqlBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.RdbmsType
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.sql_formatters.WrapperNamesType
import com.peldavia.dbdesigner.sql_formatters.formatters.BaseSqlFormatter
import com.peldavia.dbdesigner.sql_formatters.formatters.MySqlFormatter
import com.peldavia.dbdesigner.sql_formatters.formatters.PostgreeSqlFormatter
import com.peldavia.dbdesigner.sql_formatters.formatters.SQLiteFormatter
import com.peldavia.dbdesigner.utils.PermissionU
import com.peldavia.folderchooser.FolderPickerActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * The dialog is its own click, checked-change and item-selected listener, so each handler
 * dispatches on the id of the view that fired.
 */
class ExportSqlDialog : BaseDialog(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Assigned in getLayout, which onCreateDialogBuilder calls. Every other method reads it, so
     * none may run before the dialog builder is created.
     */
    private lateinit var binding: DialogExportSqlBinding

    companion object {
        const val STRUCTURE_ID = "structure_id"
        const val EXPORT_FOR_TABLE = "export_for_table"

        /**
         * Used only as the request code for setTargetFragment when a target fragment is given.
         */
        const val REQUEST_CODE = 1080

        /**
         * Exports a single table. The structure id always comes from the DBStructure singleton,
         * the table id goes under EXPORT_FOR_TABLE, and no target fragment is set.
         */
        fun newInstance(tableId: Long): ExportSqlDialog {
            return newInstance(DBStructure.get().id, Bundle().apply { putLong(EXPORT_FOR_TABLE, tableId) }, null)
        }

        fun newInstance(
            structureId: Long,
            pBundle: Bundle,
            pFragment: Fragment?
        ): ExportSqlDialog {
            val frg = ExportSqlDialog()
            // Writes the structure id into the caller's bundle, which then becomes the fragment's
            // arguments.
            pBundle.putLong(STRUCTURE_ID, structureId)

            if (pFragment != null)
                frg.setTargetFragment(pFragment, REQUEST_CODE)

            frg.arguments = pBundle
            frg.isCancelable = true
            return frg
        }
    }

    /**
     * The two permission request codes tell onRequestPermissionsResult which action to resume:
     * choosing a folder or saving the file.
     */
    private val PERMISSION_REQUEST_CODE = 456
    private val PERMISSION_REQUEST_FOR_EXPORT_CODE = 4566
    private val CHOOSE_FOLDER_REQUEST_CODE = 10124
    /**
     * Long because they are compared with selectedItemId and the id passed to onItemSelected.
     * settingsView stores them as Int ids of the export target items.
     */
    private val EXPORT_INTO_BUFFER = 1L
    private val EXPORT_INTO_FILE = 2L

    /**
     * -1 means unset. loadValueFromStructure does nothing while structureId is -1, and tableId
     * stays -1 when EXPORT_FOR_TABLE was not supplied; it is passed to the formatter unchanged.
     */
    private var structureId = -1L
    private var tableId = -1L

    private var tableTempTitle = ""
    private var tableTempDescription = ""

    /**
     * Only onCheckedChanged changes these flags, so these values apply until a switch fires. Every
     * formatter constructor receives them in one fixed order.
     */
    private var exportKeysPrim: Boolean = true
    private var exportKeysForeign: Boolean = true
    private var exportDrop: Boolean = true
    private var exportDescriptIntoSQL: Boolean = false
    private var exportColumnsDescriptIntoSQL: Boolean = false
    private var exportDescript: Boolean = false
    private var exportColumnsDescript: Boolean = false
    private var exportLocation: Boolean = false
    private var exportColor: Boolean = false
    private var exportForeignActions: Boolean = false

    /**
     * The last generated SQL. Both export paths read it, so an export always uses whatever the
     * most recent regeneration produced.
     */
    private var exportSql = SpannableStringBuilder()


    /**
     * Order matters here. The arguments must be read before loadValueFromStructure checks
     * structureId. settingsView must attach the adapters before loadValueFromStructure casts both
     * spinners' selected items. setAction runs last, so the setup steps do not trigger the
     * handlers.
     */
    fun getLayout(): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_export_sql,
            null,
            false
        )

        arguments?.let {
            structureId = it.getLong(STRUCTURE_ID)
            if (it.containsKey(EXPORT_FOR_TABLE))
                tableId = it.getLong(EXPORT_FOR_TABLE)
        }

        applyTheme()
        settingsView()
        loadValueFromStructure()

        // Only displayed at this point. saveToFolder creates the folder when the export actually
        // happens.
        binding.tvSaveFolderPath.text = Environment.getExternalStorageDirectory().absolutePath + File.separator +
            getString(R.string.app_name)
        // saveToFolder appends ".txt", so the default becomes SQL_export_(name).txt.
        binding.etFileName.setText("SQL_export_(${DBStructure.get().name})")
        // The characters listed here are the same set the file-name InputFilter in setAction
        // rejects.
        binding.tvCantUseChars.text = LangH.getLocaledString(R.string.you_cant_use_chars) + " (|\\?*<\":>+][/')"

        // When the structure already has a dialect, the language selector is hidden and moved to
        // that dialect. The wrapper spinner and the comment rows are then rebuilt for it, because
        // settingsView built them for the spinner's first entry.
        if (DBStructure.get().rdbms != RdbmsType.NONE) {
            binding.lloSelectLanguage.visibility = View.GONE
            binding.sSelectLanguage.setSelection(
                RdbmsType.getPosByLanguageType(
                    RdbmsType.getById(DBStructure.get().rdbms.id)
                )
            )
            settingWrappersSpinner()
            settingExportCommentIntoSQL()
        }

        setAction()

        return binding.root
    }

    /**
     * Both buttons share dialogButtons, which tells them apart by the ids passed here.
     */
    override fun onCreateDialogBuilder(): DialogBuilder? {

        val b = DialogBuilder()
        b.setView(getLayout())
        b.setTitle(LangH.getLocaledString(R.string.export_sql_title))
        b.addButton(
            R.id.dialog_button_cancel, LangH.getLocaledString(R.string.cancel),
            dialogButtons
        )
        b.addButton(
            R.id.export, LangH.getLocaledString(R.string.sql_export),
            dialogButtons, 5, ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )

        return b
    }

    /**
     * The language adapter must be in place before settingWrappersSpinner and
     * settingExportCommentIntoSQL run, since both read sSelectLanguage.selectedItem. The export
     * target spinner gets exactly two items, whose ids are the EXPORT_INTO_* constants.
     */
    private fun settingsView() {

        val adapter: BaseSpinnerAdapter<RdbmsType> = BaseSpinnerAdapter(context)

        adapter.items = RdbmsType.sqlLanguagesAsArray()
        adapter.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        adapter.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.SPINNER_TEXT))
        binding.sSelectLanguage.adapter = adapter
        adapter.notifyDataSetChanged()

        settingWrappersSpinner()
        settingExportCommentIntoSQL()

        val adapter1: BaseSpinnerAdapter<BaseSpinnerAdapter.ItemSimple> = BaseSpinnerAdapter(context)

        adapter1.items.add(
            BaseSpinnerAdapter.ItemSimple(
                EXPORT_INTO_BUFFER.toInt(),
                LangH.getLocaledString(R.string.export_sql_target_clipboard)
            )
        )
        adapter1.items.add(
            BaseSpinnerAdapter.ItemSimple(
                EXPORT_INTO_FILE.toInt(),
                LangH.getLocaledString(R.string.export_sql_target_file)
            )
        )
        adapter1.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        adapter1.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.SPINNER_TEXT))
        binding.sSelectExportTarget.adapter = adapter1
        adapter1.notifyDataSetChanged()
    }

    /**
     * Replacing the adapter rebuilds the list from the dialect's wrapperTypes. When more than one
     * wrapper is offered, the one last remembered for this dialect is restored. For example, with
     * items [A, B, C] and B remembered, pos becomes 1; if the remembered wrapper is not in the
     * list, pos stays 0.
     */
    private fun settingWrappersSpinner() {
        val selectedItem = binding.sSelectLanguage.selectedItem as RdbmsType
        val adapter: BaseSpinnerAdapter<WrapperNamesType> = BaseSpinnerAdapter(context)
        adapter.items = selectedItem.wrapperTypes.toMutableList()
        adapter.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        adapter.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.SPINNER_TEXT))
        binding.sUseWrapperForNames.adapter = adapter
        adapter.notifyDataSetChanged()

        if (adapter.items.size > 1) {
            val last = RdbmsType.getLastSelectedWrapperForNames(selectedItem)

            var pos = 0

            // Scans every index without stopping, so if the list held duplicates the last match
            // would win.
            adapter.items.indices.forEach {
                if (adapter.items[it] == last) {
                    pos = it
                }
            }

            binding.sUseWrapperForNames.setSelection(pos)
        }
    }

    /**
     * When the dialect cannot take comments in SQL, the two into-SQL rows are hidden and their
     * switches are unchecked. Once setAction has attached the listeners, unchecking runs
     * onCheckedChanged, which clears the flags and regenerates. Showing the rows here does not
     * check the show-more state that onClick keeps.
     */
    private fun settingExportCommentIntoSQL() {
        val selectedItem: RdbmsType = binding.sSelectLanguage.selectedItem as RdbmsType
        if (selectedItem.enableExportCommentSql) {
            binding.lloIncludeTableDescrIntoSQL.visibility = View.VISIBLE
            binding.lloIncludeColumnsDescrIntoSQL.visibility = View.VISIBLE
        } else {
            binding.lloIncludeTableDescrIntoSQL.visibility = View.GONE
            binding.scIncludeTableDescrIntoSQL.setChecked(false)
            binding.lloIncludeColumnsDescrIntoSQL.visibility = View.GONE
            binding.scIncludeColumnsDescrIntoSQL.setChecked(false)
        }
    }

    /**
     * Regenerates the preview and exportSql. The dialect picks the formatter. Any other dialect,
     * such as NONE, leaves formatter null, so both exportSql and the preview end up empty.
     */
    private fun loadValueFromStructure() {

        if (structureId > -1) {
            exportSql.clear()

            var formatter: BaseSqlFormatter? = null

            // The second-to-last constructor argument is derived from this value: true for any
            // wrapper except EMPTY.
            val wrapper = binding.sUseWrapperForNames.selectedItem as WrapperNamesType
            val selectedType = binding.sSelectLanguage.selectedItem as RdbmsType

            when (selectedType) {
                RdbmsType.SQLITE -> {
                    formatter = SQLiteFormatter(
                        DBStructure.get(), tableId, exportKeysPrim, exportKeysForeign,
                        exportForeignActions, exportDrop, exportDescriptIntoSQL, exportColumnsDescriptIntoSQL,
                        exportDescript, exportColumnsDescript, exportLocation, exportColor,
                        wrapper != WrapperNamesType.EMPTY, wrapper
                    )
                }
                RdbmsType.MYSQL -> {
                    formatter = MySqlFormatter(
                        DBStructure.get(), tableId, exportKeysPrim, exportKeysForeign,
                        exportForeignActions, exportDrop, exportDescriptIntoSQL, exportColumnsDescriptIntoSQL,
                        exportDescript, exportColumnsDescript, exportLocation, exportColor,
                        wrapper != WrapperNamesType.EMPTY, wrapper
                    )
                }
                RdbmsType.POSTGRESQL -> {
                    formatter = PostgreeSqlFormatter(
                        DBStructure.get(), tableId, exportKeysPrim, exportKeysForeign,
                        exportForeignActions, exportDrop, exportDescriptIntoSQL, exportColumnsDescriptIntoSQL,
                        exportDescript, exportColumnsDescript, exportLocation, exportColor,
                        wrapper != WrapperNamesType.EMPTY, wrapper
                    )
                }
                else -> {
                }
            }

            // formatStructure must run before getSql. The preview and exportSql are both filled
            // from getSql on the same formatter.
            formatter?.formatStructure()
            formatter?.let {
                exportSql = it.getSql()
                binding.tvSql.text = it.getSql()
            } ?: run {
                exportSql = SpannableStringBuilder()
                binding.tvSql.text = ""
            }
        }
    }

    /**
     * These listeners are attached after all initial setup, so building the spinners and switches
     * earlier did not trigger any handler. The drop-table switch has a checked listener but no row
     * click listener.
     */
    private fun setAction() {
        binding.lloIncludeKeysPrimary.setOnClickListener(this)
        binding.scIncludeKeysPrimary.setOnCheckedChangeListener(this)

        binding.lloIncludeKeysForeign.setOnClickListener(this)
        binding.scIncludeKeysForeign.setOnCheckedChangeListener(this)

        binding.scIncludeDropTable.setOnCheckedChangeListener(this)

        binding.lloIncludeTableDescrIntoSQL.setOnClickListener(this)
        binding.scIncludeTableDescrIntoSQL.setOnCheckedChangeListener(this)

        binding.lloIncludeColumnsDescrIntoSQL.setOnClickListener(this)
        binding.scIncludeColumnsDescrIntoSQL.setOnCheckedChangeListener(this)

        binding.lloIncludeTableDescr.setOnClickListener(this)
        binding.scIncludeTableDescr.setOnCheckedChangeListener(this)

        binding.lloIncludeColumnDescr.setOnClickListener(this)
        binding.scIncludeColumnDescr.setOnCheckedChangeListener(this)

        binding.lloIncludeTableLocation.setOnClickListener(this)
        binding.scIncludeTableLocation.setOnCheckedChangeListener(this)

        binding.lloIncludeColorsInfo.setOnClickListener(this)
        binding.scIncludeColorsInfo.setOnCheckedChangeListener(this)

        binding.lloIncludeKeysForeignAction.setOnClickListener(this)
        binding.scIncludeKeysForeignAction.setOnCheckedChangeListener(this)

        binding.sSelectLanguage.onItemSelectedListener = this
        binding.sUseWrapperForNames.onItemSelectedListener = this

        binding.lloShowMore.setOnClickListener(this)
        binding.sSelectExportTarget.onItemSelectedListener = this
        binding.bChangeFolder.setOnClickListener(this)

        // Rejects input containing characters that are not allowed in file names
        binding.etFileName.filters =
            arrayOf(InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
                for (i in start until end) {
                    // If any character in the inserted range is forbidden, the whole insertion is
                    // replaced by an empty string. For example, pasting "a/b" inserts nothing.
                    // Returning null keeps the input unchanged.
                    if ("|\\?*<\":>+][/'".contains(source[i])) {
                        return@InputFilter ""
                    }
                }
                null
            })
    }

    /**
     * Handles the two buttons built in onCreateDialogBuilder. The toast after a clipboard export
     * is shown without checking the result of the copy.
     */
    private val dialogButtons: View.OnClickListener =
        View.OnClickListener { v ->
            val id = v.id
            when (id) {
                R.id.dialog_button_cancel -> {
                    dismiss()
                }
                R.id.export -> {
                    val idSelected = binding.sSelectExportTarget.selectedItemId
                    if (idSelected == EXPORT_INTO_BUFFER) {
                        copyToClipboard()
                        Toast.makeText(
                            activity,
                            LangH.getLocaledString(R.string.sql_was_copied_to_clipboard),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (idSelected == EXPORT_INTO_FILE) {
                        // Saves right away only when checkAndRequest returns true. Otherwise the
                        // save waits for onRequestPermissionsResult with
                        // PERMISSION_REQUEST_FOR_EXPORT_CODE.
                        if (PermissionU.checkAndRequest(this@ExportSqlDialog, PERMISSION_REQUEST_FOR_EXPORT_CODE, PermissionU.PermissionType.EXTERNAL_STORAGE))
                            saveToFolder()
                    }
                }
            }
        }

    override fun onClick(v: View?) {
        val viewId = v?.id
        when {
            // Whether the section is expanded is read from lloIncludeTableDescr's visibility.
            // Collapsing hides all six rows; expanding shows the two into-SQL rows only when the
            // dialect supports SQL comments.
            viewId == R.id.lloShowMore -> {
                // The expanded state is read from lloIncludeTableDescr's visibility. The into-SQL
                // rows are shown only when the selected dialect supports SQL comments.
                if (binding.lloIncludeTableDescr.visibility == View.GONE) {
                    binding.ivShowMore.setImageResource(R.drawable.ic_arrow_up)
                    if ((binding.sSelectLanguage.selectedItem as RdbmsType).enableExportCommentSql) {
                        binding.lloIncludeTableDescrIntoSQL.visibility = View.VISIBLE
                        binding.lloIncludeColumnsDescrIntoSQL.visibility = View.VISIBLE
                    }
                    binding.lloIncludeTableDescr.visibility = View.VISIBLE
                    binding.lloIncludeColumnDescr.visibility = View.VISIBLE
                    binding.lloIncludeTableLocation.visibility = View.VISIBLE
                    binding.lloIncludeColorsInfo.visibility = View.VISIBLE
                } else {
                    binding.ivShowMore.setImageResource(R.drawable.ic_arrow_down)
                    binding.lloIncludeTableDescrIntoSQL.visibility = View.GONE
                    binding.lloIncludeColumnsDescrIntoSQL.visibility = View.GONE
                    binding.lloIncludeTableDescr.visibility = View.GONE
                    binding.lloIncludeColumnDescr.visibility = View.GONE
                    binding.lloIncludeTableLocation.visibility = View.GONE
                    binding.lloIncludeColorsInfo.visibility = View.GONE
                }
            }
            viewId == R.id.bChangeFolder -> {
                // Same pattern as the export: without permission, chooseFolder is called later
                // from onRequestPermissionsResult.
                if (PermissionU.checkAndRequest(this, PERMISSION_REQUEST_CODE, PermissionU.PermissionType.EXTERNAL_STORAGE))
                    chooseFolder()
            }
        }
    }

    /**
     * Success needs a non-empty result array with every entry granted, so an empty result, such as
     * from a cancelled request, does nothing. The request code picks the action to resume.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var success = grantResults.isNotEmpty()
        permissions.indices.forEach {
            if (grantResults[it] != PackageManager.PERMISSION_GRANTED)
                success = false
        }
        if (success) {
            if (requestCode == PERMISSION_REQUEST_CODE){
                chooseFolder()
            }else if(requestCode == PERMISSION_REQUEST_FOR_EXPORT_CODE){
                saveToFolder()
            }
        }
    }

    /**
     * Asks the picker for folders only ("pickFiles" false). The current path is passed as the
     * starting "location" only when it is not empty. The chosen folder arrives in
     * onActivityResult.
     */
    private fun chooseFolder() {
        val intent = Intent(activity, FolderPickerActivity::class.java)
        intent.putExtra("pickFiles", false)
        if (!TextUtils.isEmpty(binding.tvSaveFolderPath.text.toString()))
            intent.putExtra(
                "location",
                binding.tvSaveFolderPath.text.toString()
            )

        startActivityForResult(intent, CHOOSE_FOLDER_REQUEST_CODE)
    }

    /**
     * Only an OK result for CHOOSE_FOLDER_REQUEST_CODE changes the path, and it is taken from the
     * "data" extra. If that extra is missing, the path view is set to null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CHOOSE_FOLDER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val mBundle: Bundle? = data?.extras
                val name: String? = mBundle?.getString("data")
                binding.tvSaveFolderPath.text = name
            }
        }
    }

    /**
     * Copies the text of exportSql as plain text with the label "label".
     */
    private fun copyToClipboard() {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("label", exportSql.toString())
        clipboard!!.setPrimaryClip(clip)
    }

    /**
     * Writes the UTF-8 bytes of exportSql to the file name plus ".txt" in the displayed folder.
     * FileOutputStream replaces any existing file with that name, and use closes the stream even
     * if the write throws.
     */
    private fun saveToFolder() {
        try {
            val folderPath = binding.tvSaveFolderPath.text.toString()
            val folder = File(folderPath)
            if (!folder.exists()) {
                // The result of mkdirs is not checked. If the folder still does not exist, opening
                // the stream throws an IOException, which the catch below handles.
                folder.mkdirs()
            }
            val sqlFile = File(folder, "${binding.etFileName.text.toString()}.txt")
            val stream = FileOutputStream(sqlFile)
            stream.use { it.write(exportSql.toString().toByteArray(StandardCharsets.UTF_8)) }
            Toast.makeText(
                activity,
                LangH.getLocaledString(R.string.sql_was_exported_to_file),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: IOException) {
            // A failed save only prints the stack trace, and the success toast is skipped.
            e.printStackTrace()
        }
    }

    /**
     * Each label gets the DIALOG_LABELS colour and each control gets the current theme. The
     * show-more text and arrow use DIALOG_SHOW_MORE, and the folder path uses DIALOG_EI_PATH.
     */
    private fun applyTheme() {
        binding.tveSelectLanguage.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.sSelectLanguage.applyCurrentTheme()

        binding.tveLabelIncludeKeysPrimary.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.scIncludeKeysPrimary.applyCurrentTheme()

        binding.tveLabelIncludeKeysForeign.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.scIncludeKeysForeign.applyCurrentTheme()

        binding.tveLabelIncludeKeysForeignAction.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.scIncludeKeysForeignAction.applyCurrentTheme()

        binding.tveLabelIncludeDropTable.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.scIncludeDropTable.applyCurrentTheme()

        binding.tveLabelIncludeTableDescrIntoSQL.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.scIncludeTableDescrIntoSQL.applyCurrentTheme()

        binding.tveLabelIncludeColumnsDescrIntoSQL.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.scIncludeColumnsDescrIntoSQL.applyCurrentTheme()

        binding.tveLabelIncludeTableDescr.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.scIncludeTableDescr.applyCurrentTheme()

        binding.tveLabelIncludeColumnDescr.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.scIncludeColumnDescr.applyCurrentTheme()

        binding.tveLabelIncludeTableLocation.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.scIncludeTableLocation.applyCurrentTheme()

        binding.tveLabelIncludeColorsInfo.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.scIncludeColorsInfo.applyCurrentTheme()

        binding.tveUseWrapperForNames.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.sUseWrapperForNames.applyCurrentTheme()

        binding.tveShowMore.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_SHOW_MORE))
        binding.ivShowMore.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_SHOW_MORE))

        binding.tveSelectExportTarget.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.sSelectExportTarget.applyCurrentTheme()

        binding.tveLabelFileName.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etFileName.applyCurrentTheme()

        binding.tvLabelSaveFolderPath.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tvSaveFolderPath.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_EI_PATH))
    }

    /**
     * Sets the flag that matches the switch id. The preview is then always regenerated, even for
     * ids that match no branch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.scIncludeKeysPrimary -> {
                exportKeysPrim = isChecked
            }
            R.id.scIncludeKeysForeign -> {
                exportKeysForeign = isChecked
            }
            R.id.scIncludeTableDescrIntoSQL -> {
                exportDescriptIntoSQL = isChecked
            }
            R.id.scIncludeColumnsDescrIntoSQL -> {
                exportColumnsDescriptIntoSQL = isChecked
            }
            R.id.scIncludeTableDescr -> {
                exportDescript = isChecked
            }
            R.id.scIncludeColumnDescr -> {
                exportColumnsDescript = isChecked
            }
            R.id.scIncludeTableLocation -> {
                exportLocation = isChecked
            }
            R.id.scIncludeColorsInfo -> {
                exportColor = isChecked
            }
            R.id.scIncludeKeysForeignAction -> {
                exportForeignActions = isChecked
            }
            R.id.scIncludeDropTable -> {
                exportDrop = isChecked
            }
        }
        loadValueFromStructure()
    }

    /**
     * A change of export target shows or hides the file fields. A change of language rebuilds the
     * wrapper spinner and the comment rows. A change of wrapper remembers the choice for the
     * current dialect, taking the item id as the wrapper id. Every selection then regenerates the
     * preview.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        parent?.let {
            when (it.id) {
                R.id.sSelectExportTarget -> {
                    if (id == EXPORT_INTO_BUFFER) {
                        binding.clFileName.visibility = View.GONE
                        binding.clFileFolder.visibility = View.GONE
                    } else if (id == EXPORT_INTO_FILE) {
                        binding.clFileName.visibility = View.VISIBLE
                        binding.clFileFolder.visibility = View.VISIBLE
                    }
                }
                R.id.sSelectLanguage -> {
                    settingWrappersSpinner()
                    settingExportCommentIntoSQL()
                }
                R.id.sUseWrapperForNames -> {
                    val selectedLanguage = binding.sSelectLanguage.selectedItem as RdbmsType
                    RdbmsType.setLastSelectedWrapperForNames(
                        selectedLanguage,
                        WrapperNamesType.getById(id.toInt())
                    )
                }
            }
        }

        loadValueFromStructure()
    }

    /**
     * Nothing changes when the selection is cleared, so the last preview and exportSql stay as
     * they are.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
