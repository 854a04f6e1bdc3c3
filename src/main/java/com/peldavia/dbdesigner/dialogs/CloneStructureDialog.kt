/*
 * Lets the user copy an existing database structure under a new name and description. Building the
 * layout reads the source id from the arguments, fills both text fields from that Structures row,
 * and reserves the new structure id and sort position. When Save is pressed with a non-empty name,
 * optionally after a confirmation dialog, save() copies the full source entity and gives its
 * tables, columns and notes fresh ids. It then stores the copy through StructureH.save, and the
 * target fragment receives RESULT_OK with REQUEST_CODE before the dialog closes.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.data.db.BoostCursor
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.databinding.DialogCloneStructureBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.helpers.StructureH
import com.peldavia.dbdesigner.utils.entities.UID

class CloneStructureDialog : BaseDialog(), OnClickListener {
    private lateinit var binding: DialogCloneStructureBinding
    private var id: Long = 0
    private var sortIdx: Int = 0
    private var srcRdbms = 0
    /**
     * Stays -1 only when the dialog has no arguments at all; if arguments exist but lack the key,
     * Bundle.getLong yields 0.
     */
    private var cloneStructureId: Long = -1
    private var srcName = ""
    private var srcDescription = ""

    val layout: View
        get() {
            binding = DialogCloneStructureBinding.inflate(layoutInflater, this.container, false)
            arguments?.let {
                cloneStructureId = it.getLong(CLONE_STRUCTURE_ID)
            }
            if (cloneStructureId > -1) {
                loadValueFromStructure()
            }
            // The new id and sort index are fixed here, when the view is built, and save() reuses
            // them unchanged.
            id = StructureH.nextId
            // Places the copy after every existing structure: with no rows coalesce gives 0 + 1 =
            // 1, and with a highest sortIdx of 4 the copy gets 5.
            sortIdx = Db.getInstance().getDataIntValue("select coalesce(max(sortIdx), 0) + 1 from Structures", 0)
            setAction()
            applyTheme()
            return binding.root
        }

    override fun onCreateDialogBuilder(): DialogBuilder {
        val db = DialogBuilder()
        db.setView(this.layout)
        db.setTitle(LangH.getLocaledString(R.string.clone_structure))
        db.addButton(R.id.dialog_button_cancel, LangH.getLocaledString(R.string.cancel), this.dialogButtons)
        db.addButton(
            R.id.dialog_button_save,
            LangH.getLocaledString(R.string.save),
            this.dialogButtons,
            5,
            ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )
        return db
    }

    /**
     * Only an empty name fails; a name made of spaces has a length above zero and passes.
     */
    private fun validate(): Boolean {
        val name = binding.etStructureName.text.toString()
        return (TextUtils.isEmpty(name).not())
    }

    private fun save() {
        // The source is reloaded in full at save time, so the copy reflects the database at that
        // moment; its name and description come from the edit fields, not from the values loaded
        // when the dialog opened.
        val clonedStructure = DBStructure.getEntityFull(cloneStructureId).clone()
        clonedStructure.id = id
        clonedStructure.name = binding.etStructureName.text.toString()
        clonedStructure.description = binding.etStructureDescription.text.toString()
        clonedStructure.createDate = System.currentTimeMillis()
        clonedStructure.sortIdx = sortIdx

        // New ids continue past the current maximum of each table: if Tables holds ids up to 12
        // and the structure has three tables, they become 13, 14 and 15.
        var maxTableId = Db.getInstance().getDataLongValue("select coalesce(max(id), 0) + 1 from Tables", 0)
        var maxRowId = Db.getInstance().getDataLongValue("select coalesce(max(id), 0) + 1 from Rows", 0)

        for (table in clonedStructure.tables) {

            table.id = maxTableId
            maxTableId++

            for (row in table.columns) {
                // Each column is pointed at its table's new id, so it belongs to the copied table
                // rather than the source table.
                row.tableId = table.id
                row.id = maxRowId
                maxRowId++
            }
        }
        // Notes take time-based random UIDs instead of a counter.
        for (note in clonedStructure.notes) {
            note.id = UID.timeRandomUID()
        }

        StructureH.save(clonedStructure)
    }

    /**
     * Handles both dialog buttons, dispatching on the view ids passed to addButton in
     * onCreateDialogBuilder.
     */
    private val dialogButtons =
        OnClickListener { view ->
            when (view.id) {
                R.id.dialog_button_cancel -> {
                    // With this setting on, closing waits for the user to confirm in a child
                    // dialog; otherwise the dialog closes at once.
                    if (SettingsWrap.isShowQuestionBeforeCancel()) {
                        val confirmDialog =
                            ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.sure_question))
                        confirmDialog.setDialogButtonsOk {
                            this@CloneStructureDialog.dismiss()
                            dismiss()
                        }
                        confirmDialog.show(childFragmentManager, "confirmDialog")
                        return@OnClickListener
                    }
                    this@CloneStructureDialog.dismiss()
                }
                R.id.dialog_button_save -> {
                    if (validate()) {
                        // Saving, notifying the target and dismissing run in the same order
                        // whether or not a confirmation step comes first.
                        if (SettingsWrap.isShowQuestionBeforeSave()) {
                            val confirmDialog =
                                ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.sure_question))
                            confirmDialog.setDialogButtonsOk {
                                this@CloneStructureDialog.save()
                                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                                this@CloneStructureDialog.dismiss()
                                this@CloneStructureDialog.dismiss()
                            }
                            confirmDialog.show(childFragmentManager, "confirmDialog")
                            return@OnClickListener
                        } else {
                            this@CloneStructureDialog.save()
                            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                            this@CloneStructureDialog.dismiss()
                        }
                    } else {
                        // An empty name keeps the dialog open and only shows a short toast.
                        Toast.makeText(
                            context,
                            LangH.getLocaledString(R.string.name_not_empty),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

    private fun setAction() {
    }

    override fun onClick(v: View) {
    }

    /**
     * Reads name, description (empty when absent) and rdbms from the source row. If no row
     * matches, the fields keep their empty defaults; an exception is printed and leaves the
     * previous values. The cursor is closed in finally either way.
     */
    private fun loadValueFromStructure() {
        val query = "select * from Structures where id = " + cloneStructureId
        var cursor: BoostCursor? = null
        try {
            cursor = BoostCursor(query)
            if (cursor.moveToFirst()) {
                srcName = cursor.getString("name")
                srcDescription = cursor.getString("description", "")
                srcRdbms = cursor.getInt("rdbms")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if ((cursor != null) && (cursor.isClosed.not())) {
                cursor.close()
            }
        }

        binding.etStructureName.setText(srcName)
        binding.etStructureDescription.setText(srcDescription)
    }

    private fun applyTheme() {
        // Labels take the theme's dialog label colour, and the edit fields take the current theme
        // through applyCurrentTheme.
        binding.tveStructureNameLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etStructureName.applyCurrentTheme()

        binding.tveStructureDescriptionLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etStructureDescription.applyCurrentTheme()
    }

    companion object {
        const val REQUEST_CODE = 1090
        const val CLONE_STRUCTURE_ID = "clone_structure_id"
        /**
         * Uses a new Bundle and no target fragment, so no result is delivered when the copy is
         * saved.
         */
        fun newInstance(tableId: Long): CloneStructureDialog {
            return newInstance(tableId, Bundle(), null)
        }

        fun newInstance(
            tableId: Long,
            pBundle: Bundle,
            pFragment: Fragment?,
        ): CloneStructureDialog {
            val fragment = CloneStructureDialog()
            // The id passed as tableId is stored under CLONE_STRUCTURE_ID and read back in layout
            // as the source structure id.
            pBundle.putLong(CLONE_STRUCTURE_ID, tableId)
            if (pFragment != null) {
                fragment.setTargetFragment(pFragment, REQUEST_CODE)
            }
            fragment.arguments = pBundle
            // Back presses and outside taps do not dismiss it; only the buttons close it.
            fragment.isCancelable = false
            return fragment
        }
    }
}
