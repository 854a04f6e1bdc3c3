/*
 * Lets the user name a backup and choose where to save it through the system document picker, then
 * hands that location to CreateBackupViewModel, which writes the backup. BaseDialog calls
 * onCreateDialogBuilder, which builds the view through getLayout. The save button opens the
 * picker, and onActivityResult passes the returned URI to createBackup. LiveData observers then
 * show the export progress and react to the final result.
 */
package com.peldavia.dbdesigner.dialogs.create_backup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.DialogCreateBackupBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.Formatter

class CreateBackupDialog: BaseDialog() {

    companion object {
        val REQUEST_CODE = 1077

        fun newInstance(): CreateBackupDialog {
            return newInstance(Bundle(), null)
        }

        fun newInstance(pBundle: Bundle, pFragment: Fragment?): CreateBackupDialog {
            val dialog = CreateBackupDialog()
            if (pFragment != null)
                dialog.setTargetFragment(pFragment, REQUEST_CODE)
            dialog.arguments = pBundle
            // Back presses and taps outside do not close the dialog, so it closes only through the
            // cancel button or a successful save.
            dialog.isCancelable = false
            return dialog
        }
    }

    private lateinit var vm: CreateBackupViewModel

    private lateinit var binding: DialogCreateBackupBinding

    /**
     * Request code that onActivityResult uses to recognise the result from the document picker.
     */
    private val SELECT_FILE = 1276

    /**
     * Invoked after a successful save, right after the dialog is dismissed.
     */
    var onSaved: (() -> Unit)? = null

    /**
     * Order matters here: the binding must exist before the later steps touch its views, and vm
     * must be set before addObservers subscribes to it.
     */
    fun getLayout(): View {
        binding = DialogCreateBackupBinding.inflate(layoutInflater, container, false)
        vm = ViewModelProviders.of(this).get(CreateBackupViewModel::class.java)
        addObservers()
        settingView()
        setAction()
        applyTheme()
        return binding.root
    }

    private fun applyTheme() {
        binding.tveBackupNameHead.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))
        binding.actvBackupName.setTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_EDIT_TEXT_TEXT))
        binding.actvBackupName.setHintTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_EDIT_TEXT_HINT))
        binding.tvSavingFolderLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_SUB_LABELS))
    }

    override fun onCreateDialogBuilder(): DialogBuilder {
        return DialogBuilder().apply {
            setView(getLayout())
            setTitle(LangH.getLocaledString(R.string.create_backup))
            addButton(R.id.dialog_button_cancel
                , LangH.getLocaledString(R.string.cancel)
                , dialogButtons)
            addButton(R.id.dialog_button_save
                , LangH.getLocaledString(R.string.save)
                , dialogButtons
                , 5
                , ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK))
        }
    }

    private fun settingView() {
        binding.actvBackupName.hint = LangH.getLocaledString(R.string.backup_name)
        // The default name joins a fixed prefix to the current time as formatted by Formatter, and
        // the user may edit it before saving.
        binding.actvBackupName.setText("backup_from_${Formatter.timeToDateTime(System.currentTimeMillis())}")
    }

    private fun createEmptyFile() {
        // Opens the system create-document picker with the typed name plus the .ddbkp extension as
        // the suggested title; for example, "backup_from_X" becomes "backup_from_X.ddbkp".
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.flags = Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        intent.type = "application/*"
        intent.putExtra(Intent.EXTRA_TITLE, "${binding.actvBackupName.text}.ddbkp")
        startActivityForResult(intent, SELECT_FILE)
    }

    fun addObservers() {
        vm.exportProgress.observe(viewLifecycleOwner, Observer {
            showProgress(it)
        })
        // On success the dialog shows a toast, dismisses itself and then calls onSaved. On failure
        // it only shows a toast and stays open, so the user can pick a location again.
        vm.exportResult.observe(viewLifecycleOwner, Observer {
            if (it) {
                Toast.makeText(activity, LangH.getLocaledString(R.string.backup_was_saved), Toast.LENGTH_SHORT).show()
                dismiss()
                onSaved?.invoke()
            } else
                Toast.makeText(activity, LangH.getLocaledString(R.string.backup_was_not_saved), Toast.LENGTH_SHORT).show()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, cancelled picks and results without a URI are ignored, so no export
        // starts in those cases.
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val uriTree = data.data
                if (uriTree != null) {
                    // Asks to keep read access to the chosen document across restarts before the
                    // view model writes to it.
                    requireContext().contentResolver
                        .takePersistableUriPermission(uriTree, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val contentResolver = requireContext().contentResolver
                    vm.createBackup(contentResolver, uriTree)
                }
            }
        }
    }

    private val dialogButtons = View.OnClickListener {
        when (it.id) {
            R.id.dialog_button_cancel -> dismiss()
            // Save only opens the picker; the backup itself starts once a location comes back in
            // onActivityResult.
            R.id.dialog_button_save -> createEmptyFile()
        }
    }

    private fun setAction() {

    }
}
