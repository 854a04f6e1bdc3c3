/*
 * Shows a title and a message taken from its arguments Bundle in a themed dialog with one OK
 * button, which dismisses the dialog and then runs an optional callback. onCreate copies the
 * arguments into fields, and onCreateDialogBuilder reads those fields and inflates the view
 * binding. applyTheme depends on that binding having been set. The callback is passed only through
 * show and kept in a field, not in the Bundle.
 */
package com.peldavia.dbdesigner.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.DialogMessageBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH

class MessageDialog : BaseDialog() {
    private var title: String? = null
    private var message: String = ""
    private var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadArguments()
    }

    fun loadArguments() {
        arguments?.let {
            title = it.getString(DATA_TITLE)
            // A missing message becomes an empty string, while a missing title stays null.
            message = it.getString(DATA_MESSAGE) ?: ""
        }
    }

    override fun onCreateDialogBuilder(): DialogBuilder {
        return DialogBuilder().apply {
            view = getLayout()
            // Qualified because inside apply the bare name would resolve to the builder's own
            // title.
            title = this@MessageDialog.title

            addButton(R.id.dialog_button_ok, LangH.getLocaledString(R.string.ok)) {
                // The dialog is dismissed before the callback runs, so the callback runs while the
                // dialog is already closing.
                dismiss()
                callback?.invoke()
            }
        }
    }

    fun getLayout(): View {
        binding = DialogMessageBinding.inflate(layoutInflater, container, false)
        binding.tvMessage.text = message
        applyTheme()
        return binding.root
    }

    private fun applyTheme() {
        binding.tvMessage.setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_LABELS))
    }

    fun show(manager: FragmentManager?, callback: (() -> Unit)?) {
        this.callback = callback
        super.show(manager)
    }

    /**
     * Assigned only by getLayout, which must run before applyTheme reads it.
     */
    private lateinit var binding: DialogMessageBinding

    companion object {
        const val REQUEST_CODE = 1041
        const val DATA_TITLE = "title"
        const val DATA_MESSAGE = "message"

        fun newInstance(title: String, message: String): MessageDialog {
            val args = Bundle().apply {
                putString(DATA_TITLE, title)
                putString(DATA_MESSAGE, message)
            }
            return newInstance(args, null)
        }

        fun newInstance(pBundle: Bundle, pFragment: Fragment?): MessageDialog {
            return MessageDialog().apply {
                pFragment?.let { setTargetFragment(it, REQUEST_CODE) }
                arguments = pBundle
            }
        }
    }
}
