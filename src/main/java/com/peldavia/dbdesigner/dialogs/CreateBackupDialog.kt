/*
 * Lets the user pick a backup name and a target folder, then passes both to an OnSave listener
 * when Save is pressed. getLayout inflates the view, fills in a time-based default name and a
 * default folder, wires the folder button and applies theme colors. The folder button first checks
 * storage permission, and the picker opens either at once or from the permission result. The
 * tvSaveFolderPath text is the shared state: the picker starts from it, its result replaces it,
 * and Save reads it as the backup path.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.Formatter
import com.peldavia.dbdesigner.utils.PermissionU
import com.peldavia.dbdesigner.views.TextViewE
import com.peldavia.folderchooser.FolderPickerActivity

import java.io.File

class CreateBackupDialog : BaseDialog() {
    /**
     * Set by the caller after creating the dialog; if it stays null, Save only dismisses.
     */
    var onSave: OnSave? = null
    private var layout: View? = null
    /**
     * The two codes tell apart the permission callback and the folder picker's result.
     */
    private val PERMISSION_REQUEST_CODE = 456
    private val CHOOSE_FOLDER_REQUEST_CODE = 10124
    private var bChangeFolder: Button? = null
    private var actvBackupName: EditText? = null
    fun getLayout(): View? {
        // findView must run before settingView and setAction, because both dereference the button
        // and edit text fields with !!.
        layout = activity!!.layoutInflater.inflate(R.layout.dialog_create_backup, null)
        findView()
        (layout!!.findViewById<View>(R.id.tvSaveFolderPath) as TextView).text =
            DbMakerApplication.context.filesDir.absolutePath + File.separator + "backups"
        settingView()
        setAction()
        applyTheme()
        return layout
    }

    private fun applyTheme() {
        layout?.findViewById<TextView?>(R.id.tveBackupNameHead)
            ?.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_HEAD))
        layout?.findViewById<EditText?>(R.id.actvBackupName)
            ?.setTextColor(ThemeManager.get().getColor(ThemeKeys.EDIT_TEXT_TEXT))
        layout?.findViewById<EditText?>(R.id.actvBackupName)
            ?.setHintTextColor(ThemeManager.get().getColor(ThemeKeys.EDIT_TEXT_HINT))
        layout?.findViewById<TextView?>(R.id.tveSaveFolderHead)
            ?.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_HEAD))
        layout?.findViewById<TextView?>(R.id.tvSaveFolderPath)
            ?.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM))
        layout?.findViewById<EditText?>(R.id.etStructureDescription)
            ?.setTextColor(ThemeManager.get().getColor(ThemeKeys.EDIT_TEXT_TEXT))
        layout?.findViewById<EditText?>(R.id.etStructureDescription)
            ?.setHintTextColor(ThemeManager.get().getColor(ThemeKeys.EDIT_TEXT_HINT))
    }

    /**
     * getLayout runs here, so the view and fields exist only once the dialog builder is created.
     * Both buttons share the dialogButtons listener, which tells them apart by view id.
     */
    override fun onCreateDialogBuilder(): DialogBuilder? {
        val builder = DialogBuilder()
        builder.setView(getLayout())
        builder.setTitle(LangH.getLocaledString(R.string.create_backup))
        builder.addButton(R.id.dialog_button_cancel, LangH.getLocaledString(R.string.cancel), dialogButtons)
        builder.addButton(
            R.id.dialog_button_save,
            LangH.getLocaledString(R.string.save),
            dialogButtons,
            5,
            ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )
        return builder
    }

    private fun findView() {
        bChangeFolder = layout!!.findViewById<View>(R.id.bChangeFolder) as Button
        actvBackupName = layout!!.findViewById<View>(R.id.actvBackupName) as EditText
    }

    private fun settingView() {
        bChangeFolder!!.text = LangH.getLocaledString(R.string.select_folder)
        actvBackupName!!.hint = LangH.getLocaledString(R.string.backup_name)
        // The default name is "backup_from_" followed by the current time as formatted by
        // Formatter.timeToDateTime.
        actvBackupName!!.setText("backup_from_" + Formatter.timeToDateTime(System.currentTimeMillis()))
    }

    private fun setAction() {
        if (bChangeFolder != null) bChangeFolder!!.setOnClickListener {
            // When this returns true the picker opens immediately. Otherwise the picker can only
            // open later, from onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
            if (PermissionU.checkAndRequest(
                    this@CreateBackupDialog,
                    PERMISSION_REQUEST_CODE,
                    PermissionU.PermissionType.EXTERNAL_STORAGE
                )
            ) {
                chooseFolder()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // Opens the folder picker only if every requested permission was granted
                var allGranted = grantResults.isNotEmpty()
                // If the result array is empty, allGranted starts false, so the folder picker
                // does not open.
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false
                        break
                    }
                }
                if (allGranted) chooseFolder()
            }
        }
    }

    private fun chooseFolder() {
        val intent = Intent(activity, FolderPickerActivity::class.java)
        intent.putExtra("pickFiles", false)
        // The current path is passed as "location" so the picker can start there. If the path is
        // empty, no location extra is sent.
        if (!TextUtils.isEmpty(requireView().findViewById<TextViewE>(R.id.tvSaveFolderPath).text)) {
            val filena: String =
                (requireView().findViewById<View>(R.id.tvSaveFolderPath) as TextViewE).text.toString()
            intent.putExtra("location", filena)
        }
        startActivityForResult(intent, CHOOSE_FOLDER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only RESULT_OK updates the path, so a cancelled picker keeps the previous folder.
            // The new path is read from the "data" extra.
            CHOOSE_FOLDER_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                (requireView().findViewById<View>(R.id.tvSaveFolderPath) as TextViewE).text =
                    data?.extras?.getString("data")
            }
        }
    }

    /**
     * Property initializers run in the constructor, so this listener exists before
     * onCreateDialogBuilder passes it to the buttons.
     */
    private val dialogButtons = View.OnClickListener { v ->
        when (v.id) {
            R.id.dialog_button_cancel -> dismiss()
            // Nothing is validated here. An empty name is passed on as an empty string, and the
            // path is whatever tvSaveFolderPath currently shows.
            R.id.dialog_button_save -> {
                dismiss()
                if (onSave != null) onSave!!.onSave(
                    actvBackupName!!.text.toString(),
                    (requireView().findViewById<View>(R.id.tvSaveFolderPath) as TextViewE).text.toString()
                )
            }
        }
    }

    interface OnSave {
        fun onSave(name: String?, path: String?)
    }

    companion object {
        fun newInstance(): CreateBackupDialog? {
            return newInstance(Bundle(), null)
        }

        /**
         * A target fragment is set only when pFragment is given, and it uses REQUEST_CODE.
         * isCancelable is false, so back presses and outside touches do not close the dialog; only
         * its buttons do.
         */
        fun newInstance(pBundle: Bundle, pFragment: Fragment?): CreateBackupDialog? {
            val cr = CreateBackupDialog()
            if (pFragment != null) cr.setTargetFragment(pFragment, REQUEST_CODE)
            cr.arguments = pBundle
            cr.isCancelable = false
            return cr
        }

        val REQUEST_CODE = 1077
    }
}
