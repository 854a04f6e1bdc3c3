/*
 * Shows a yes/no question whose text arrives in the fragment arguments under QUESTION, with cancel
 * and OK buttons built through DialogBuilder. newInstance fills the arguments and the optional
 * target fragment. Callers then replace dialogButtonsOk or dialogButtonsCancel before showing the
 * dialog, because onCreateDialogBuilder reads both fields when it adds the buttons. Both listeners
 * default to dismissing the dialog.
 */
package com.peldavia.dbdesigner.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH

class ConfirmationDialog : BaseDialog() {

    private lateinit var layout: View

    override fun onCreateDialogBuilder(): DialogBuilder {
        val builder = DialogBuilder()

        builder.setView(getLayout())

        builder.addButton(
            R.id.dialog_button_cancel,
            LangH.getLocaledString(R.string.cancel),
            dialogButtonsCancel
        )

        builder.addButton(
            R.id.dialog_button_save,
            LangH.getLocaledString(R.string.ok),
            dialogButtonsOk,
            5,
            ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )
        return builder
    }

    /**
     * Inflates a fresh view and stores it in layout on each call, so applyTheme, which reads
     * layout, has to run after the inflation; without arguments the message keeps the text the
     * layout itself sets.
     */
    fun getLayout(): View {
        layout = layoutInflater.inflate(R.layout.dialog_confirmation, getContainer(), false)
        if (arguments != null) {
            val tvMessage: TextView = layout.findViewById(R.id.tvMessage)

            tvMessage.text = arguments!!.getString(QUESTION)
        }
        applyTheme()
        return layout
    }

    private fun applyTheme() {
        layout.findViewById<TextView>(R.id.tvMessage)?.setTextColor(
            ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD)
        )
    }


    @JvmField var dialogButtonsOk = View.OnClickListener { dismiss() }
    fun setDialogButtonsOk(listener: View.OnClickListener) { dialogButtonsOk = listener }
    var dialogButtonsCancel = View.OnClickListener { dismiss() }


    companion object {
        val REQUEST_CODE = 1040
        val QUESTION = "QUESTION"

        /**
         * Writes the question into the caller's bundle, which then becomes the arguments as it is,
         * so any other keys already in it travel along. A target fragment, when given, is
         * registered under REQUEST_CODE, and theme 0 in setStyle keeps the default dialog theme.
         */
        fun newInstance(question: String, pBundle: Bundle, pFragment: Fragment?): ConfirmationDialog {
            val dialog = ConfirmationDialog()

            pBundle.putString(QUESTION, question)

            if (pFragment != null)
                dialog.setTargetFragment(pFragment, REQUEST_CODE)


            dialog.arguments = pBundle
            dialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                0
            )
            return dialog
        }

        fun newInstance(question: String): ConfirmationDialog {
            return newInstance(question, Bundle(), null)
        }
    }
}
