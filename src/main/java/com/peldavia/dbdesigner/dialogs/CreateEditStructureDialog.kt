/*
 * A dialog that creates a new row in the Structures table, or edits or deletes an existing one,
 * decided by the EDIT_STRUCTURE_ID argument. onCreateDialogBuilder calls getLayout, which inflates
 * the binding, reads the argument and fills the RdbmsType spinner. It then either loads the stored
 * row into the fields and widgets or allocates a fresh id and sortIdx. needSave compares those
 * fields with the widgets, and the dialogButtons listener uses it to validate, optionally confirm,
 * write through save or StructureH.delete, and report RESULT_OK to the target fragment. getLayout
 * must run before any method that touches binding.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.DialogCreateStructureBinding
import com.peldavia.dbdesigner.db.BoostCursor
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.RdbmsType
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.helpers.StructureH
import com.peldavia.englishwords.db.Db

class CreateEditStructureDialog : BaseDialog(), View.OnClickListener {

    private lateinit var binding: DialogCreateStructureBinding

    /**
     * -1 means create mode, and any value above -1 selects edit mode; Bundle.getLong yields 0 for
     * a missing key, which also counts as edit mode.
     */
    private var editStructureId = -1L
    /**
     * Column values of one Structures row: in edit mode loadValueFromStructure fills them,
     * otherwise only id and sortIdx are set by getLayout and the rest keep these defaults, which
     * save writes unchanged.
     */
    private var id = 0L
    private var name = ""
    private var description = ""
    /**
     * 0 marks a row that was never saved, so save stamps the current time instead.
     */
    private var createDate = 0L
    private var lastShiftX = 0
    private var lastShiftY = 0
    private var lastZoom = 1.0
    private var sortIdx = 0
    private var rdbms = 0

    fun getLayout(): View {
        binding = DataBindingUtil.inflate(activity!!.layoutInflater, R.layout.dialog_create_structure, null, false)
        arguments?.let { args ->
            editStructureId = args.getLong(EDIT_STRUCTURE_ID)
        }

        val adapter = TypeAdapter(context)
        adapter.setItems(RdbmsType.valuesAsArray())
        adapter.setDropDownViewResource(R.layout.item_spinner_rdbms_type, android.R.id.text1)
        adapter.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.SPINNER_TEXT))
        binding.sRdbmsType.adapter = adapter
        adapter.notifyDataSetChanged()

        if (editStructureId > -1) {
            loadValueFromStructure()
            // The spinner position used is the id of the RdbmsType found for the stored rdbms, so
            // position and id are treated as the same number.
            binding.sRdbmsType.setSelection(RdbmsType.getById(rdbms).id)
        } else {
            id = StructureH.getNextId()
            // Places the new structure after all others, e.g. a max sortIdx of 4 gives 5; on an
            // empty table coalesce gives 0, so the first one gets 1.
            sortIdx = Db.getInstance().getDataIntValue("select coalesce(max(sortIdx), 0) + 1 from Structures", 0)
            binding.sRdbmsType.setSelection(0)
        }

        setAction()

        applyTheme()

        return binding.root
    }

    override fun onCreateDialogBuilder(): DialogBuilder {

        val builder = DialogBuilder()
        // getLayout must come first because it sets editStructureId, which decides the title and
        // buttons below.
        builder.setView(getLayout())

        if (editStructureId == -1L) {
            builder.setTitle(LangH.getLocaledString(R.string.create_structure))
        } else {
            builder.setTitle(LangH.getLocaledString(R.string.edit_structure))
            // The delete button exists only in edit mode.
            builder.addButton(R.id.dialog_button_delete,  LangH.getLocaledString(R.string.delete), dialogButtons, Gravity.LEFT, ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_DELETE))
        }

        builder.addButton(R.id.dialog_button_cancel,  LangH.getLocaledString(R.string.cancel), dialogButtons)

        builder.addButton(R.id.dialog_button_save,  LangH.getLocaledString(R.string.save), dialogButtons, Gravity.RIGHT, ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK))

        return builder
    }

    fun needSave() : Boolean {
        // True when the name, description or selected spinner item id differs from the loaded
        // values; in create mode name starts as "", so typing any name makes it true.
        return !((name == binding.etStructureName.text.toString()) && (description == binding.etStructureDescription.text.toString()) && (binding.sRdbmsType.selectedItemId.toInt() == rdbms))
    }

    fun validate() : Boolean {
        // Only the name is required; an empty description passes.
        return !TextUtils.isEmpty(binding.etStructureName.text.toString())
    }

    /**
     * INSERT OR REPLACE lets one statement serve both modes for this id, carrying lastShiftX,
     * lastShiftY, lastZoom and sortIdx through unchanged while rdbms comes from the spinner's
     * selected item id.
     */
    fun save() {
        createDate = if (createDate == 0L) System.currentTimeMillis() else createDate
        // single quotes are doubled so the text stays inside the SQL string literal
        Db.getInstance().execSQL("INSERT OR REPLACE INTO Structures (id, name, description, createDate, lastShiftX, lastShiftY, lastZoom, sortIdx, rdbms)\n" +
                "VALUES(" + id + ", '" + binding.etStructureName.text.toString().replace("'", "''") + "', '" + binding.etStructureDescription.text.toString().replace("'", "''") + "', " + createDate + ", " + lastShiftX + ", " + lastShiftY + ", " + lastZoom + ", " + sortIdx + ", " + binding.sRdbmsType.selectedItemId + ");")
    }

    private fun loadValueFromStructure() {
        // editStructureId is a Long, so the interpolated text is only a number.
        val s = "select * from Structures where id = $editStructureId"
        var cursor: BoostCursor? = null
        try {
            cursor = BoostCursor(s)
            // With no matching row, every field keeps its default and both text fields are set to
            // empty strings.
            if (cursor.moveToFirst()) {
                id = cursor.getLong("id")
                name = cursor.getString("name")
                description = cursor.getString("description", "")
                createDate = cursor.getLong("createDate")
                lastShiftX = cursor.getInt("lastShiftX")
                lastShiftY = cursor.getInt("lastShiftY")
                lastZoom = cursor.getDouble("lastZoom")
                sortIdx = cursor.getInt("sortIdx")
                rdbms = cursor.getInt("rdbms")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs whether or not reading succeeded, so the cursor is closed on every path.
            if (cursor != null && !cursor.isClosed) cursor.close()
        }
        // Filling the widgets from the same fields makes needSave start out false.
        binding.etStructureName.setText(name)
        binding.etStructureDescription.setText(description)
    }

    private fun applyTheme() {
        binding.tveStructureNameLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etStructureName.applyCurrentTheme()

        binding.tveStructureDescriptionLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etStructureDescription.applyCurrentTheme()

        binding.tveDbTypeLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.sRdbmsType.applyCurrentTheme()
    }

    private fun setAction() {

    }

    override fun onClick(v: View?) {

    }

    /**
     * A single listener is shared by every dialog button and dispatches on the clicked view's id.
     */
    private val dialogButtons: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.dialog_button_cancel -> {
                // Unchanged input closes at once; changed input asks first only when the
                // cancel-confirmation setting is on.
                if (needSave()) {
                    if (SettingsWrap.isShowQuestionBeforeCancel()) {
                        val dialog = ConfirmationDialog.newInstance( LangH.getLocaledString(R.string.sure_question))
                        dialog.setDialogButtonsOk {
                            dismiss()
                            dismiss()
                        }
                        dialog.show(childFragmentManager, "confirmDialog")
                    } else {
                        dismiss()
                    }
                } else {
                    dismiss()
                }
            }
            R.id.dialog_button_save -> {
                // Order of checks: a non-empty name, then an actual change, then the optional
                // confirmation before writing.
                if (validate()) {
                    if (needSave()) {
                        if (SettingsWrap.isShowQuestionBeforeSave()) {
                            val dialog = ConfirmationDialog.newInstance( LangH.getLocaledString(R.string.sure_question))
                            dialog.setDialogButtonsOk {
                                save()
                                // The target receives the request code set in newInstance with an
                                // empty Intent; without a target nothing is reported.
                                getTargetFragment()?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                                dismiss()
                                dismiss()
                            }
                            dialog.show(childFragmentManager, "confirmDialog")
                        } else {
                            save()
                            getTargetFragment()?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                            dismiss()
                        }
                    } else {
                        // Valid but unchanged input closes without writing or reporting a result.
                        dismiss()
                    }
                } else {
                    // An empty name keeps the dialog open and shows a short toast.
                    Toast.makeText(context!!, LangH.getLocaledString(R.string.name_not_empty), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.dialog_button_delete -> {
                if (SettingsWrap.isShowQuestionBeforeDelete()) {
                    val dialog = ConfirmationDialog.newInstance( LangH.getLocaledString(R.string.sure_question))
                    dialog.setDialogButtonsOk {
                        // Deletes by the id loaded from the stored row.
                        StructureH.delete(id)
                        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                        dismiss()
                        dismiss()
                    }
                    dialog.show(childFragmentManager, "confirmDialog")
                } else {
                    StructureH.delete(id)
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                    dismiss()
                }
            }
        }
    }

    companion object {
        const val EDIT_STRUCTURE_ID = "EDIT_STRUCTURE_ID"
        const val REQUEST_CODE = 1070

        /**
         * No target fragment is set, so save and delete results are not reported to anyone.
         */
        fun newInstance(tableId: Long): CreateEditStructureDialog {
            return newInstance(tableId, Bundle(), null)
        }

        /**
         * Writes the id into the caller's bundle and uses it as the arguments; isCancelable false
         * stops back presses and outside touches from closing the dialog, leaving only its
         * buttons.
         */
        fun newInstance(tableId: Long, pBundle: Bundle, pFragment: Fragment?): CreateEditStructureDialog {
            val dialog = CreateEditStructureDialog()
            pBundle.putLong(EDIT_STRUCTURE_ID, tableId)
            if (pFragment != null) {
                dialog.setTargetFragment(pFragment, REQUEST_CODE)
            }
            dialog.arguments = pBundle
            dialog.isCancelable = false
            return dialog
        }
    }
}
