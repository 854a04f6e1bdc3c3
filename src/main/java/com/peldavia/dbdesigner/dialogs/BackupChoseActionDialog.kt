/*
 * Shows a backup dialog with three choices: create a new backup, pick an existing one through a
 * folder picker, or cancel. The first two choices are reported to the host through the OnAction
 * callback. Picking first checks the storage permission; if the permission has to be requested,
 * the answer comes back to onRequestPermissionsResult, which opens the picker only when every
 * requested permission was granted. The picker's result arrives in onActivityResult, which hands
 * the "data" extra to onSelect and closes the dialog. newInstance makes the dialog non-cancelable,
 * and back presses go through the override that dismisses it explicitly.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.PermissionU
import com.peldavia.folderchooser.FolderPickerActivity

class BackupChoseActionDialog : BaseDialog() {
    private var layout: View? = null
    private var tvCancel: View? = null
    private var tvSelectOther: View? = null
    private var tvCreateNew: View? = null
    /**
     * The two request codes tell the permission callback apart from the folder-picker result. Both
     * are used only inside this dialog.
     */
    private val PERMISSION_REQUEST_CODE = 456
    private val CHOOSE_FOLDER_REQUEST_CODE = 10124
    /**
     * The host sets this after newInstance. If it is null, create-new still dismisses the dialog,
     * but a picked folder is ignored and the dialog stays open.
     */
    var onAction: OnAction? = null

    interface OnAction {
        fun onCreateNew()
        fun onSelect(path: String?)
    }

    companion object {
        val REQUEST_CODE = 1077

        @JvmOverloads
        fun newInstance(pBundle: Bundle = Bundle(), pFragment: Fragment? = null): BackupChoseActionDialog {
            val dialog = BackupChoseActionDialog()
            if (pFragment != null) {
                // The target fragment gets REQUEST_CODE, so it can tell results from this dialog
                // apart from those of other dialogs.
                dialog.setTargetFragment(pFragment, REQUEST_CODE)
            }
            dialog.arguments = pBundle
            dialog.isCancelable = false
            return dialog
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    override fun onCreateDialogBuilder(): DialogBuilder {
        val builder = DialogBuilder()
        builder.setView(getLayout())
        builder.setTitle(LangH.getLocaledString(R.string.backup))
        return builder
    }

    fun getLayout(): View? {
        // Each call inflates a fresh view and rebinds all three fields, so the listeners and the
        // theme below apply to the view this call returns.
        layout = layoutInflater.inflate(R.layout.dialog_backup_chose_action, container, false)
        tvCreateNew = layout!!.findViewById(R.id.tvCreateNew)
        tvSelectOther = layout!!.findViewById(R.id.tvSelectOther)
        tvCancel = layout!!.findViewById(R.id.tvCancel)

        setAction()

        applyTheme()
        return layout
    }

    private fun applyTheme() {
        layout?.findViewById<TextView>(R.id.tvCreateNew)?.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))
        layout?.findViewById<View>(R.id.vDividerCreateNew)?.setBackgroundColor(ThemeManager.get()
            .getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        layout?.findViewById<TextView>(R.id.tvSelectOther)?.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))
        layout?.findViewById<View>(R.id.vDividerSelectOther)?.setBackgroundColor(ThemeManager.get()
            .getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        layout?.findViewById<TextView>(R.id.tvCancel)?.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))
        layout?.findViewById<View>(R.id.vDividerCancel)?.setBackgroundColor(ThemeManager.get()
            .getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
    }

    private fun setAction() {
        // Create-new needs no permission: it notifies the host and closes right away.
        tvCreateNew!!.setOnClickListener {
            onAction?.onCreateNew()
            dismiss()
        }
        tvSelectOther!!.setOnClickListener {
            // If checkAndRequest returns true, the picker opens now. If it returns false, the
            // picker can only be opened later from onRequestPermissionsResult.
            if (PermissionU.checkAndRequest(this, PERMISSION_REQUEST_CODE, PermissionU.PermissionType.EXTERNAL_STORAGE)) {
                chooseFolder()
            }
        }
        tvCancel!!.setOnClickListener { dismiss() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // One denied permission returns without opening the picker or closing the dialog.
                // An empty result array also returns without opening the picker.
                if (grantResults.isEmpty()) {
                    return
                }
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        return
                    }
                }
                chooseFolder()
            }
        }
    }

    private fun chooseFolder() {
        val i = Intent(activity, FolderPickerActivity::class.java).apply {
            putExtra("pickFiles", true)
        }
        startActivityForResult(i, CHOOSE_FOLDER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CHOOSE_FOLDER_REQUEST_CODE -> {
                // A cancelled picker leaves the dialog open. If data or its extras are null,
                // onSelect receives null.
                if (resultCode == Activity.RESULT_OK && onAction != null) {
                    onAction!!.onSelect(data?.extras?.getString("data"))
                    dismiss()
                }
            }
        }
    }
}
