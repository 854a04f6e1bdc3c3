/*
 * Shows a message dialog with a themed label and one button, which by default only dismisses the
 * dialog. The layout is inflated and themed when the dialog builder is created, and the width is
 * set to 80% of U.getMinWidthValue.
 */
package com.peldavia.dbdesigner.dialogs

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.views.TextViewE

import kotlin.math.roundToInt

class BuyingThanksDialog : BaseDialog() {
    private lateinit var layout: View

    fun getLayout(): View {
        // The view is inflated without a parent, so layout parameters on the XML root element are
        // not applied.
        layout = layoutInflater.inflate(R.layout.dialog_buying_thanks, null)
        findView()

        applyTheme()
        return layout
    }

    override fun onCreateDialogBuilder(): DialogBuilder {
        val builder = DialogBuilder()

        builder.setView(getLayout())
        builder.setTitle(LangH.getLocaledString(R.string.buying_thanks_title))
        builder.addButton(
            R.id.dialog_button_save,
            LangH.getLocaledString(R.string.ok),
            dialogButtonsOk
        )

        return builder
    }

    override fun getWidth(): Int {
        // For example, 1000 gives 800, and 1001 gives 800.8, which roundToInt rounds to 801.
        return (U.getMinWidthValue(activity) * 0.8f).roundToInt()
    }

    private fun applyTheme() {
        layout.findViewById<TextViewE>(R.id.tvLabel).setTextColor(
            ThemeManager.gColor(ThemeKeys.DIALOG_BUYING_THANKS_MESSAGE)
        )
    }

    private fun findView() {

    }

    /**
     * This is a public var, so a caller can replace the OK action before the builder is created.
     * The default only dismisses.
     */
    var dialogButtonsOk = View.OnClickListener {
        dismiss()
    }

    companion object {
        const val REQUEST_CODE = 1044

        @JvmOverloads
        fun newInstance(pBundle: Bundle = Bundle(), pFragment: Fragment? = null): BuyingThanksDialog {
            val dialog = BuyingThanksDialog()
            if (pFragment != null) {
                dialog.setTargetFragment(pFragment, REQUEST_CODE)
            }
            dialog.arguments = pBundle
            return dialog
        }
    }
}
