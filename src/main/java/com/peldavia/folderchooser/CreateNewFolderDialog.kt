/*
 * Shows a dialog that asks for a new folder's name. The builder inflates the layout, sets the
 * title and adds Create and Cancel buttons that share one click listener. Create passes the typed
 * text to the selectedName callback and then dismisses. Cancel only dismisses. The caller must
 * assign selectedName before Create is pressed, otherwise the name is dropped.
 */
package com.peldavia.folderchooser

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.helpers.LangH

class CreateNewFolderDialog : BaseDialog() {
    companion object {
        val REQUEST_CODE = 1055

        fun newInstance(): CreateNewFolderDialog {
            return newInstance(Bundle(), null)
        }

        /**
         * A target fragment is linked under request code 1055 only when one is given. The bundle
         * becomes the fragment's arguments.
         */
        fun newInstance(pBundle: Bundle, pFragment: Fragment?): CreateNewFolderDialog {
            val fragment = CreateNewFolderDialog()
            if (pFragment != null) {
                fragment.setTargetFragment(pFragment, REQUEST_CODE)
            }

            fragment.arguments = pBundle
            // Back presses and outside touches do not close the dialog, so only the two buttons
            // end it.
            fragment.isCancelable = false
            return fragment
        }

        interface SelectedName {
            fun selectedName(name: String)
        }
    }

    private lateinit var layout: View
    var selectedName: SelectedName? = null
    private lateinit var name: EditText

    /**
     * Each call inflates a new view and rebinds layout and name. onCreateDialogBuilder calls it,
     * so name is set before any click can read it.
     */
    fun getLayout(): View = layoutInflater.inflate(R.layout.dialog_create_new_folder, container, false)
        .also {
            layout = it
            name = layout.findViewById(R.id.etName)
        }

    private val dialogButtons = View.OnClickListener { v ->
        when (v.id) {
            R.id.create -> {
                // The text is passed as typed, with no trimming, and it may be empty.
                selectedName?.selectedName(name.text.toString())
                dismiss()
            }
            R.id.dialog_button_cancel -> {
                dismiss()
            }
        }
    }

    override fun onCreateDialogBuilder() = DialogBuilder().apply {
        setView(getLayout())
        setTitle(LangH.getLocaledString(R.string.new_folder))
        addButton(R.id.create, LangH.getLocaledString(R.string.create), dialogButtons)
        addButton(R.id.dialog_button_cancel, LangH.getLocaledString(R.string.cancel), dialogButtons)
    }
}
