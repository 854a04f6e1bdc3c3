/*
 * Builds a themed informational dialog with a single OK button on top of BaseDialog.
 * onCreateDialogBuilder calls getLayout, which inflates R.layout.dialog_info into the layout field
 * and then recolours its icons and texts through ThemeManager, so the inflate has to happen before
 * applyTheme touches layout. The OK button runs dialogButtonsOk, which dismisses unless a caller
 * has replaced it first. Instances come from the companion factories, which attach an arguments
 * Bundle and, optionally, a target fragment under REQUEST_CODE.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import kotlin.math.roundToInt

class InfoDialog : BaseDialog() {
    /**
     * Holds the inflated dialog_info view; it is assigned only in getLayout, and reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var layout: View

    /**
     * Listener for the OK button; it is read when onCreateDialogBuilder builds the buttons, so a
     * replacement set through setDialogButtonsOk after that point does not reach the button
     * already built.
     */
    @JvmField var dialogButtonsOk: View.OnClickListener = View.OnClickListener{ dismiss() }
    fun setDialogButtonsOk(listener: View.OnClickListener) { dialogButtonsOk = listener }

    fun getLayout() : View {
        layout = layoutInflater.inflate(R.layout.dialog_info, container, false)
        findView()

        applyTheme()
        return layout
    }

    override fun onCreateDialogBuilder() : DialogBuilder {
        return DialogBuilder().apply {
            view = getLayout()
            title = LangH.getLocaledString(R.string.info_title)

            addButton(R.id.dialog_button_save, LangH.getLocaledString(R.string.ok), dialogButtonsOk)
        }
    }


    override fun getWidth() : Int {
        // Half of the value U.getMinWidthValue gives for the host activity, rounded to the nearest
        // integer: 721 gives 360.5, which rounds to 361. The cast needs the dialog to be attached
        // to an activity.
        return (0.5f * U.getMinWidthValue(activity as Activity)).roundToInt()
    }


    private fun findView() {
    }


    companion object {
        const val REQUEST_CODE = 1040

        fun newInstance() : InfoDialog {
            return newInstance(Bundle(), null)
        }

        fun newInstance(pBundle: Bundle, pFragment: Fragment?) : InfoDialog {
            val newObj = InfoDialog()
            // A null fragment leaves the dialog without a target, so no REQUEST_CODE is
            // registered.
            if (pFragment != null) newObj.setTargetFragment(pFragment, REQUEST_CODE)
            newObj.arguments = pBundle
            return newObj
        }
    }


    /**
     * Each of the six rows gets the same three theme colours: the icon tint, the key text colour
     * and the label text colour.
     */
    private fun applyTheme() {
        layout.findViewById<ImageView>(R.id.ivPkIcon).setColorFilter(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_ICON))
        layout.findViewById<TextView>(R.id.tvPkKey).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_KEY))
        layout.findViewById<TextView>(R.id.tvPkLabel).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_LABEL))

        layout.findViewById<ImageView>(R.id.ivAnIcon).setColorFilter(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_ICON))
        layout.findViewById<TextView>(R.id.tvAnKey).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_KEY))
        layout.findViewById<TextView>(R.id.tvAnLabel).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_LABEL))

        layout.findViewById<ImageView>(R.id.ivUqIcon).setColorFilter(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_ICON))
        layout.findViewById<TextView>(R.id.tvUqKey).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_KEY))
        layout.findViewById<TextView>(R.id.tvUqLabel).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_LABEL))

        layout.findViewById<ImageView>(R.id.ivAiIcon).setColorFilter(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_ICON))
        layout.findViewById<TextView>(R.id.tvAiKey).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_KEY))
        layout.findViewById<TextView>(R.id.tvAiLabel).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_LABEL))

        layout.findViewById<ImageView>(R.id.ivUnIcon).setColorFilter(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_ICON))
        layout.findViewById<TextView>(R.id.tvUnKey).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_KEY))
        layout.findViewById<TextView>(R.id.tvUnLabel).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_LABEL))

        layout.findViewById<ImageView>(R.id.ivFkIcon).setColorFilter(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_ICON))
        layout.findViewById<TextView>(R.id.tvFkKey).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_KEY))
        layout.findViewById<TextView>(R.id.tvFkLabel).setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_KEY_INFO_LABEL))

    }
}
