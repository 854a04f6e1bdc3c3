/*
 * Builds a dialog whose text is an introductory message followed by the release notes of each
 * version, each parsed from HTML and joined into one tinted text. The factory stores the bundle as
 * arguments and can also set a target fragment. BaseDialog calls onCreateDialogBuilder, which gets
 * the inflated layout from getLayout and adds a single button that closes the dialog.
 */
package com.peldavia.dbdesigner.dialogs

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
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

class ReleaseNotesDialog: BaseDialog() {
    /**
     * Holds the view from the latest getLayout call; each call replaces it.
     */
    private var layout: View? = null

    companion object {
        /**
         * Request code passed to setTargetFragment when a target fragment is given.
         */
        val REQUEST_CODE = 1040
        fun newInstance(): ReleaseNotesDialog {
            // Passes an empty Bundle, so arguments are non-null and getLayout fills in the message
            // text.
            return newInstance(Bundle(), null)
        }

        fun newInstance(pBundle: Bundle, pFragment: Fragment?): ReleaseNotesDialog {
            val dialog = ReleaseNotesDialog()
            if (pFragment != null)
                dialog.setTargetFragment(pFragment, REQUEST_CODE)
            dialog.arguments = pBundle
            return dialog
        }
    }


    fun getLayout(): View? {
        layout = layoutInflater.inflate(R.layout.dialog_release_notes, container, false)
        // Without arguments the text view keeps whatever text the layout defines.
        if(arguments != null) {
            val tvMessage = layout!!.findViewById<TextView>(R.id.tvMessage)
            val sb = SpannableStringBuilder()
            // List order is display order: the general message first, then the versions from
            // newest to oldest, all appended into one builder.
            val mRessources = listOf(
                R.string.release_notes_message,
                R.string.release_notes_1_16,
                R.string.release_notes_1_15,
                R.string.release_notes_1_14,
                R.string.release_notes_1_13_2,
                R.string.release_notes_1_13_1,
                R.string.release_notes_1_13,
                R.string.release_notes_1_12,
                R.string.release_notes_1_11,
                R.string.release_notes_1_10,
                R.string.release_notes_1_9,
                R.string.release_notes_1_8,
                R.string.release_notes_1_7,
                R.string.release_notes_1_6,
                R.string.release_notes_1_5,
                R.string.release_notes_1_4,
                R.string.release_notes_1_3,
                R.string.release_notes_1_2,
                R.string.release_notes_1_1
            )
            // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N), so
            // older devices use the deprecated one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mRessources.forEach {
                    sb.append(Html.fromHtml(LangH.getLocaledString(it), Html.FROM_HTML_MODE_LEGACY))
                }
            } else {
                mRessources.forEach {
                    @Suppress("DEPRECATION")
                    sb.append(Html.fromHtml(LangH.getLocaledString(it)))
                }
            }
            // A single colour span from 0 to the builder's full length tints all the appended
            // notes with the theme colour.
            sb.setSpan(
                ForegroundColorSpan(ThemeManager.gColor(ThemeKeys.DIALOG_RELEASE_NOTES_INFO)),
                0,
                sb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvMessage.text = sb
        }

        return layout
    }

    override fun onCreateDialogBuilder(): DialogBuilder {
        return DialogBuilder().apply {
            setView(getLayout())
            setTitle(LangH.getLocaledString(R.string.release_notes_title))
            addButton(R.id.dialog_button_save
                , LangH.getLocaledString(R.string.ok)
                , dialogButtonsOk)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The width is 80 percent of the helper's minimum width, rounded; for example, 1000 gives 800.
     */
    override fun getWidth(): Int {
        return (U.getMinWidthValue(activity) * 0.8f).roundToInt()
    }

    /**
     * This is set when the instance is constructed, so it is ready when onCreateDialogBuilder
     * passes it to the only button.
     */
    var dialogButtonsOk = View.OnClickListener {
        dismiss()
    }
}
