/*
 * Shows a non-cancelable dialog in which the user chooses between creating a table and creating a
 * note. newInstance builds it with its arguments and an optional target fragment. When the
 * framework asks for the dialog builder, the layout is inflated, its click listeners are wired and
 * theme colors are applied, and a Cancel button is added. A click on either option is passed to
 * the onAction listener, and the dialog then dismisses itself.
 */
package com.peldavia.dbdesigner.dialogs

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.DialogAddChoseActionBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH

class AddChoseActionDialog: BaseDialog(), View.OnClickListener {

    companion object {

        const val REQUEST_CODE = 1079

        fun newInstance(): AddChoseActionDialog {
            return newInstance(Bundle(), null)
        }

        /**
         * The target fragment is set only when one is given. Because isCancelable is false, back
         * presses are handled by onBackPressed, which dismisses explicitly.
         */
        fun newInstance(pBundle: Bundle,
                        pFragment: Fragment?): AddChoseActionDialog {
            val mRet = AddChoseActionDialog()

            if (pFragment != null) {
                mRet.setTargetFragment(pFragment, REQUEST_CODE)
            }

            mRet.arguments = pBundle
            mRet.isCancelable = false

            return mRet
        }
    }

    interface OnAction {

        fun onCreateNewTable()
        fun onCreateNewNote()
    }

    private lateinit var binding: DialogAddChoseActionBinding
    var onAction: OnAction? = null

    /**
     * This must run before setAction and applyTheme, because both use the lateinit binding it
     * assigns. Reading binding any earlier throws.
     */
    fun getLayout(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_add_chose_action, null, false)
        setAction()
        applyTheme()
        return binding.root
    }

    override fun onBackPressed() {
        super.onBackPressed()

        dismiss()
    }

    override fun onCreateDialogBuilder(): DialogBuilder? {
        val mBuilder = DialogBuilder()
        mBuilder.setView(getLayout())
        mBuilder.setTitle(LangH.getLocaledString(R.string.dialog_add_choose_title))
        // Passing this sends the Cancel button through onClick, where its id matches neither
        // option, so it only dismisses.
        mBuilder.addButton(R.id.dialog_button_cancel, LangH.getLocaledString(R.string.cancel), this)

        return mBuilder
    }

    private fun setAction() {
        binding.lloAddTable.setOnClickListener(this)
        binding.lloAddNote.setOnClickListener(this)
    }

    /**
     * A null view does nothing. If no onAction is set, the safe call skips the callback, but the
     * dialog still dismisses.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.lloAddTable -> onAction?.onCreateNewTable()
                R.id.lloAddNote  -> onAction?.onCreateNewNote()
            }

            dismiss()
        }
    }

    /**
     * Both options use the same theme keys for their icon tint, label color and divider, so they
     * look alike.
     */
    private fun applyTheme() {
        binding.acivIconTable.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_MENU_ICONS))
        binding.tvCreateNewTable.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.vDividerCreateNewTable.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_DIVIDER))

        binding.acivIconNote.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_MENU_ICONS))
        binding.tvCreateNewNote.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.vDividerCreateNewNote.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_DIVIDER))
    }
}
