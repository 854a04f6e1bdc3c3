/*
 * Renders the current database structure as SQL text for the chosen SQL language in a dialog, and
 * lets the user copy that text to the clipboard or save it to a document. getLayout inflates the
 * views, reads the structure and table ids from the arguments, fills the spinners and builds a
 * first SQL preview, then attaches the listeners in setAction. Each switch toggle and spinner
 * selection updates a flag or a saved wrapper choice, then calls loadValueFromStructure, which
 * picks a formatter for the selected language and replaces both exportSql and the preview text.
 * Saving goes through a system create-document request; its result is handed to the view model,
 * which reports progress and success back through observed live data.
 */
package com.peldavia.dbdesigner.dialogs.export_sql

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.databinding.DialogExportSqlBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsType
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.sql_formatters.WrapperNamesType
import com.peldavia.dbdesigner.sql_formatters.formatters.BaseSqlFormatter
import com.peldavia.dbdesigner.sql_formatters.formatters.MySqlFormatter
import com.peldavia.dbdesigner.sql_formatters.formatters.PostgreeSqlFormatter
import com.peldavia.dbdesigner.sql_formatters.formatters.SQLiteFormatter
import org.json.JSONObject

/**
 * The dialog is its own listener for the option switches, the option rows and the three spinners;
 * the two dialog buttons use the separate dialogButtons listener.
 */
class ExportSqlDialog : BaseDialog(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    AdapterView.OnItemSelectedListener {

    /**
     * STRUCTURE_ID and EXPORT_FOR_TABLE are argument bundle keys read back in getLayout;
     * REQUEST_CODE is attached only when a target fragment is given.
     */
    companion object {
        const val REQUEST_CODE = 1080
        const val STRUCTURE_ID = "structure_id"
        const val EXPORT_FOR_TABLE = "export_for_table"

        /**
         * Takes the structure id from DBStructure.get() and sets no target fragment; the table id
         * goes under EXPORT_FOR_TABLE and is later passed to the formatter.
         */
        fun newInstance(tableId: Long): ExportSqlDialog {
            return newInstance(DBStructure.get().id, Bundle().apply { putLong(EXPORT_FOR_TABLE, tableId) }, null)
        }

        /**
         * The caller's bundle is changed in place: STRUCTURE_ID is written into it and it becomes
         * the arguments, so any EXPORT_FOR_TABLE already in it is kept.
         */
        fun newInstance(
            structureId: Long,
            pBundle: Bundle,
            pFragment: Fragment?
        ): ExportSqlDialog {
            val dialog = ExportSqlDialog()
            pBundle.putLong(STRUCTURE_ID, structureId)
            pFragment?.let {
                dialog.setTargetFragment(it, REQUEST_CODE)
            }
            dialog.arguments = pBundle
            dialog.isCancelable = true
            return dialog
        }
    }


    /**
     * SELECT_FILE is the request code that onActivityResult matches for the create-document
     * picker.
     */
    private val SELECT_FILE = 1276
    private val PERMISSION_REQUEST_CODE = 456
    private val PERMISSION_REQUEST_FOR_EXPORT_CODE = 4566


    /**
     * Ids of the two export target items; selectedItemId and the id given to onItemSelected are
     * compared with them, so they must equal the ItemSimple ids built in settingsView.
     */
    private val EXPORT_INTO_BUFFER: Long = 1
    private val EXPORT_INTO_FILE: Long = 2

    /**
     * -1 means not set: loadValueFromStructure does nothing while structureId is -1, and tableId
     * stays -1 when the arguments have no EXPORT_FOR_TABLE, in which case -1 is passed to the
     * formatter unchanged.
     */
    private var structureId: Long = -1
    private var tableId: Long = -1
    private var tableTempTitle = ""
    private var tableTempDescription = ""

    /**
     * Each flag is updated by onCheckedChanged and read only when loadValueFromStructure builds a
     * formatter.
     */
    private var exportKeysPrim = true
    private var exportKeysForeign = true
    private var exportDrop = true

    //Export Comments (separate comment for each element)
    private var exportDescriptIntoSQL = false
    private var exportColumnsDescriptIntoSQL = false

    //Export Comment into one comment
    private var exportDescript = false
    private var exportColumnsDescript = false
    private var exportLocation = false
    private var exportColor = false

    private var exportForeignActions = false

    /**
     * Holds the last generated SQL and is read by copyToClipboard; saving to a file reads the
     * tvSql text instead, and loadValueFromStructure sets both together.
     */
    private var exportSql = SpannableStringBuilder()


    private lateinit var binding: DialogExportSqlBinding

    /**
     * binding and vm are assigned in getLayout; any code that touches them earlier throws because
     * they are lateinit.
     */
    private lateinit var vm: ExportSqlViewModel


    override fun onCreateDialogBuilder(): DialogBuilder {
        val builder = DialogBuilder()
        // getLayout runs here, so the binding, view model and first preview are ready before the
        // dialog is built.
        builder.setView(getLayout())
        builder.setTitle(LangH.getLocaledString(R.string.export_sql_title))
        // Both buttons report to dialogButtons, which tells them apart by the ids given here.
        builder.addButton(
            R.id.dialog_button_cancel,
            LangH.getLocaledString(R.string.cancel),
            dialogButtons
        )
        builder.addButton(
            R.id.export,
            LangH.getLocaledString(R.string.sql_export),
            dialogButtons,
            5,
            ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )
        return builder
    }

    fun getLayout(): View {
        binding = DialogExportSqlBinding.inflate(layoutInflater, container, false)
        // The view model is scoped to this fragment, so a save started in onActivityResult keeps
        // reporting to the same observers.
        vm = ViewModelProviders.of(this).get(ExportSqlViewModel::class.java)
        addObservers()
        arguments?.let {
            // Arguments must be read before loadValueFromStructure, which checks structureId and
            // passes tableId.
            structureId = it.getLong(STRUCTURE_ID)
            if (it.containsKey(EXPORT_FOR_TABLE)) {
                tableId = it.getLong(EXPORT_FOR_TABLE)
            }
        }
        applyTheme()
        // settingsView must run before loadValueFromStructure, because that method casts the
        // selected items of the language and wrapper spinners.
        settingsView()
        loadValueFromStructure()
        // createEmptyFile appends ".txt" to this name when it suggests a file title.
        binding.etFileName.setText(
            "SQL_export_(" + DBStructure.get().name + ")"
        )

        // The listed characters are the ones the InputFilter in setAction rejects, so the two
        // strings have to change together.
        binding.tvCantUseChars.text = LangH.getLocaledString(R.string.you_cant_use_chars) + " " + "(|\\?*<\":>+][/')"
        // When the structure already has an RDBMS, the user can't pick a language; the spinner is
        // set to it and the wrapper and comment rows are rebuilt, since settingsView built them
        // for the first language in the list.
        if (DBStructure.get().rdbms != RdbmsTypes.NotSelected) {
            binding.lloSelectLanguage.visibility = View.GONE
            binding.sSelectLanguage.setSelection(RdbmsTypes.getPosById(DBStructure.get().rdbms.id))
            settingWrappersSpinner()
            settingExportCommentIntoSQL()
        }
        // Listeners are attached only after setup, so the isChecked resets done by
        // settingExportCommentIntoSQL above do not call onCheckedChanged.
        setAction()
        return binding.root
    }

    fun addObservers() {
        vm.exportProgress.observe(this.viewLifecycleOwner) {
            showProgress(it)
        }
        // true means the view model wrote the SQL to the picked document; false shows the failure
        // toast.
        vm.exportResult.observe(this.viewLifecycleOwner) {
            if (it) {
                Toast.makeText(
                    activity,
                    LangH.getLocaledString(R.string.sql_was_exported_to_file),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    activity,
                    LangH.getLocaledString(R.string.sql_was_not_exported_to_file),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Neither export branch dismisses the dialog. A clipboard export completes at once; a file
     * export only opens the picker, and the write happens in onActivityResult.
     */
    private val dialogButtons = View.OnClickListener { v ->
        when (v.id) {
            R.id.dialog_button_cancel -> {
                dismiss()
            }
            R.id.export -> {
                if (binding.sSelectExportTarget.selectedItemId == EXPORT_INTO_BUFFER) {
                    copyToClipboard()
                    Toast.makeText(
                        activity,
                        LangH.getLocaledString(R.string.sql_was_copied_to_clipboard),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@OnClickListener
                }
                if (binding.sSelectExportTarget.selectedItemId == EXPORT_INTO_FILE) {
                    createEmptyFile()
                    return@OnClickListener
                }
            }
            else -> {}
        }
    }

    private fun createEmptyFile() {
        // CATEGORY_OPENABLE asks for a location that can be opened as a stream; for a structure
        // named Shop the suggested title is "SQL_export_(Shop).txt".
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "text/*"
            putExtra(Intent.EXTRA_TITLE,binding.etFileName.text.toString() + ".txt")
        }
        startActivityForResult(intent, SELECT_FILE)
    }

    private fun settingsView() {
        // The language list must be in place first, because settingWrappersSpinner and
        // settingExportCommentIntoSQL both read the language spinner's selected item.
        val adapter = BaseSpinnerAdapter<RdbmsType>(context)
        adapter.setItems(RdbmsTypes.sqlLanguagesAsList())
        adapter.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        adapter.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_TEXT))
        binding.sSelectLanguage.adapter = adapter
        adapter.notifyDataSetChanged()

        settingWrappersSpinner()

        settingExportCommentIntoSQL()

        val exportTargetAdapter = BaseSpinnerAdapter<BaseSpinnerAdapter.ItemSimple>(context)
        // Item ids come from the export target constants, which is what links these two rows to
        // the branches in dialogButtons and onItemSelected.
        exportTargetAdapter.getItems().add(BaseSpinnerAdapter.ItemSimple(EXPORT_INTO_BUFFER.toInt(), LangH.getLocaledString(R.string.export_sql_target_clipboard)))
        exportTargetAdapter.getItems().add(BaseSpinnerAdapter.ItemSimple(EXPORT_INTO_FILE.toInt(), LangH.getLocaledString(R.string.export_sql_target_file)))
        exportTargetAdapter.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        exportTargetAdapter.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_TEXT))
        binding.sSelectExportTarget.adapter = exportTargetAdapter
        exportTargetAdapter.notifyDataSetChanged()

    }

    //Перезагрузить список кавычек в зависимости от выбора языка SQL
    private fun settingWrappersSpinner() {
        val rdbms = binding.sSelectLanguage.selectedItem as RdbmsType
        // A new adapter is built on every call, so the wrapper list always matches the selected
        // language's wrapperTypes.
        val wrapperNamesAdapter = BaseSpinnerAdapter<WrapperNamesType>(context)
        wrapperNamesAdapter.setItems(rdbms.wrapperTypes.toMutableList())
        wrapperNamesAdapter.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        wrapperNamesAdapter.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_TEXT))
        binding.sUseWrapperForNames.adapter = wrapperNamesAdapter
        wrapperNamesAdapter.notifyDataSetChanged()

        //Загружаем значение из настроек для текущего типа БД
        if (wrapperNamesAdapter.getItems().size > 1) {
            val selected = getLastSelectedWrapperForNames(rdbms)
            // Stays 0 when the saved wrapper is not in the list; if the saved wrapper is the third
            // item, index 2 is selected.
            var selectedInd = 0
            wrapperNamesAdapter.getItems().forEachIndexed { index, wrapperNamesType ->
                if (wrapperNamesType == selected) {
                    selectedInd = index
                }
            }
            binding.sUseWrapperForNames.setSelection(selectedInd)
        }
    }

    //Получить из настроек последнюю выбранную кавычку для переданного типа RdbmsType
    fun getLastSelectedWrapperForNames(rdbmsType: RdbmsType): WrapperNamesType {
        // The setting is a JSON object mapping each language's technicalLabel to a wrapper id, so
        // every language keeps its own choice.
        val jsonObj: JSONObject = SettingsWrap.getLastSelectedWrapperForNames()
        try {
            if (jsonObj.has(rdbmsType.technicalLabel)) {
                return WrapperNamesType.getById(jsonObj.getInt(rdbmsType.technicalLabel))
            }
        } catch (e: Exception) {
            // Any exception while reading is printed and the method falls back to EMPTY, as it
            // does when the key is missing.
            e.printStackTrace()
        }
        return WrapperNamesType.EMPTY
    }

    //Записать в настройки последнюю выбранную кавычку для переданного типа RdbmsType
    fun setLastSelectedWrapperForNames(rdbmsType: RdbmsType, wrapperNamesType: WrapperNamesType) {
        try {
            // Read, change and write back the whole object, so entries saved for other languages
            // are kept.
            val jsonObj = SettingsWrap.getLastSelectedWrapperForNames()
            jsonObj.put(rdbmsType.technicalLabel, wrapperNamesType.id)
            SettingsWrap.setLastSelectedWrapperForNames(jsonObj)
        } catch (e: Exception) {
            // A failure is only printed; the user is not told and the previous choice stays in
            // use.
            e.printStackTrace()
        }
    }

    private fun settingExportCommentIntoSQL() {
        val rdbms = binding.sSelectLanguage.selectedItem as RdbmsType
        // A language without SQL comment support hides both rows and unchecks them; once listeners
        // are attached, unchecking goes through onCheckedChanged, which clears
        // exportDescriptIntoSQL and exportColumnsDescriptIntoSQL before the next rebuild.
        if (rdbms.enableExportCommentSql) {
            binding.lloIncludeTableDescrIntoSQL.visibility = View.VISIBLE
            binding.lloIncludeColumnsDescrIntoSQL.visibility = View.VISIBLE
        } else {
            binding.lloIncludeTableDescrIntoSQL.visibility = View.GONE
            binding.scIncludeTableDescrIntoSQL.isChecked = false
            binding.lloIncludeColumnsDescrIntoSQL.visibility = View.GONE
            binding.scIncludeColumnsDescrIntoSQL.isChecked = false
        }
    }

    private fun loadValueFromStructure() {
        // structureId only guards the rebuild; the structure itself always comes from
        // DBStructure.get().
        if (structureId > -1) {
            exportSql.clear()
            // The wrapper spinner must have a selection, because its list comes from
            // rdbms.wrapperTypes. EMPTY turns quoting off, and any other wrapper is passed with
            // useNameBrackets true.
            val expTypeWrap = binding.sUseWrapperForNames.selectedItem as WrapperNamesType
            // All three formatters take the same arguments in the same order; a language outside
            // these three gives null and an empty preview.
            val baseFormatter: BaseSqlFormatter? = when (binding.sSelectLanguage.selectedItem as RdbmsType) {
                RdbmsTypes.MySQL -> MySqlFormatter(
                    DBStructure.get(),
                    tableId,
                    exportKeysPrim,
                    exportKeysForeign,
                    exportForeignActions,
                    exportDrop,
                    exportDescriptIntoSQL,
                    exportColumnsDescriptIntoSQL,
                    exportDescript,
                    exportColumnsDescript,
                    exportLocation,
                    exportColor,
                    useNameBrackets = expTypeWrap != WrapperNamesType.EMPTY,
                    expTypeWrap
                )
                RdbmsTypes.SQLite -> SQLiteFormatter(
                    DBStructure.get(),
                    tableId,
                    exportKeysPrim,
                    exportKeysForeign,
                    exportForeignActions,
                    exportDrop,
                    exportDescriptIntoSQL,
                    exportColumnsDescriptIntoSQL,
                    exportDescript,
                    exportColumnsDescript,
                    exportLocation,
                    exportColor,
                    useNameBrackets = expTypeWrap != WrapperNamesType.EMPTY,
                    expTypeWrap
                )
                RdbmsTypes.PostgreSQL -> PostgreeSqlFormatter(
                    DBStructure.get(),
                    tableId,
                    exportKeysPrim,
                    exportKeysForeign,
                    exportForeignActions,
                    exportDrop,
                    exportDescriptIntoSQL,
                    exportColumnsDescriptIntoSQL,
                    exportDescript,
                    exportColumnsDescript,
                    exportLocation,
                    exportColor,
                    useNameBrackets = expTypeWrap != WrapperNamesType.EMPTY,
                    expTypeWrap
                )
                else -> null
            }
            // formatStructure fills the formatter's sql, and that same builder is stored in
            // exportSql and shown, so the clipboard copy matches the preview.
            baseFormatter?.formatStructure()
            if (baseFormatter == null) {
                exportSql = SpannableStringBuilder()
                binding.tvSql.text = ""
            } else {
                exportSql = baseFormatter.sql
                binding.tvSql.text = baseFormatter.sql
            }
        }
    }

    /**
     * Option rows and their switches share this listener; onClick acts only on lloShowMore, so row
     * clicks on their own change no flag.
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
        // Returning "" drops the whole inserted chunk if any character in it is forbidden, and
        // null keeps the input as typed; pasting "a/b" inserts nothing, while typing "ab" is kept.
        binding.etFileName.filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
            for (k in start until end) {
                if ("|\\?*<\":>+][/'".contains(source[k])) {
                    return@InputFilter ""
                }
            }
            null
        })

    }

    override fun onClick(v: View?) {
        // The visibility of lloIncludeTableDescr serves as the expanded state; the arrow icon and
        // the six extra rows are switched together.
        if (v?.id == R.id.lloShowMore) {
            if (binding.lloIncludeTableDescr.visibility == View.GONE) {
                binding.ivShowMore.setImageResource(R.drawable.ic_arrow_up)
                // The SQL comment rows follow the language selected in the spinner.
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
                // Collapsing always hides the two SQL comment rows, whatever the language.
                binding.lloIncludeTableDescrIntoSQL.visibility = View.GONE
                binding.lloIncludeColumnsDescrIntoSQL.visibility = View.GONE
                binding.lloIncludeTableDescr.visibility = View.GONE
                binding.lloIncludeColumnDescr.visibility = View.GONE
                binding.lloIncludeTableLocation.visibility = View.GONE
                binding.lloIncludeColorsInfo.visibility = View.GONE
            }
        }
    }

    /**
     * Only the create-document result is handled; a null intent, as when nothing was picked, does
     * nothing, and resultCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SELECT_FILE -> if (data != null) {
                // Writes the preview text as a plain string; progress and the outcome come back
                // through the observers in addObservers.
                vm.saveToFolder(requireContext().contentResolver, data.data!!, binding.tvSql.text.toString())
            }
        }

    }

    private fun copyToClipboard() {
        // The SQL goes to the clipboard as plain text, without the preview's spans.
        val sys = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val sysData = ClipData.newPlainText("label", exportSql.toString())
        sys!!.setPrimaryClip(sysData)
    }


    /**
     * Labels use DIALOG_LABELS, the show-more text and arrow share DIALOG_EXPORT_SQL_SHOW_MORE,
     * and the saving folder note uses DIALOG_SUB_LABELS; the method must run after binding is
     * inflated.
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

        binding.tveShowMore.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_EXPORT_SQL_SHOW_MORE))
        binding.ivShowMore.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_EXPORT_SQL_SHOW_MORE))

        binding.tveSelectExportTarget.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.sSelectExportTarget.applyCurrentTheme()

        binding.tveLabelFileName.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etFileName.applyCurrentTheme()
        binding.tvSavingFolderLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_SUB_LABELS))
    }

    /**
     * Each switch id maps to one flag; after any change, even from an id not listed, the SQL is
     * rebuilt with the new flags.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.id == R.id.scIncludeKeysPrimary) {
            exportKeysPrim = isChecked
        } else if (buttonView?.id == R.id.scIncludeKeysForeign) {
            exportKeysForeign = isChecked
        } else if (buttonView?.id == R.id.scIncludeTableDescrIntoSQL) {
            exportDescriptIntoSQL = isChecked
        } else if (buttonView?.id == R.id.scIncludeColumnsDescrIntoSQL) {
            exportColumnsDescriptIntoSQL = isChecked
        } else if (buttonView?.id == R.id.scIncludeTableDescr) {
            exportDescript = isChecked
        } else if (buttonView?.id == R.id.scIncludeColumnDescr) {
            exportColumnsDescript = isChecked
        } else if (buttonView?.id == R.id.scIncludeTableLocation) {
            exportLocation = isChecked
        } else if (buttonView?.id == R.id.scIncludeColorsInfo) {
            exportColor = isChecked
        } else if (buttonView?.id == R.id.scIncludeKeysForeignAction) {
            exportForeignActions = isChecked
        } else if (buttonView?.id == R.id.scIncludeDropTable) {
            exportDrop = isChecked
        }

        loadValueFromStructure()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent?.id) {
            // A new language rebuilds the wrapper list, which may restore that language's saved
            // wrapper, and shows or hides the comment rows.
            R.id.sSelectLanguage -> {
                settingWrappersSpinner()
                settingExportCommentIntoSQL()
            }
            R.id.sUseWrapperForNames -> {
                val rdbms = binding.sSelectLanguage.selectedItem as RdbmsType
                // The row id is read as a WrapperNamesType id and saved under the current
                // language's technicalLabel.
                val wrap = WrapperNamesType.getById(id.toInt())
                setLastSelectedWrapperForNames(rdbms, wrap)
            }
            R.id.sSelectExportTarget -> {
                // Ids other than the two export targets leave the file name rows as they are.
                if (id == EXPORT_INTO_FILE) {
                    binding.clFileName.visibility = View.VISIBLE
                    binding.tvSavingFolderLabel.visibility = View.VISIBLE
                } else if (id == EXPORT_INTO_BUFFER) {
                    binding.clFileName.visibility = View.GONE
                    binding.tvSavingFolderLabel.visibility = View.GONE
                }
            }
        }
        // Runs for every spinner, including the export target, so the preview is regenerated after
        // any selection.
        loadValueFromStructure()
    }

    /**
     * Keeps the current state when a spinner loses its selection.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}


}
