/*
 * Lets the user pick an interface language from a list that shows a single check mark, then saves
 * the choice and applies the locale. getLayout starts from the current language given by LangH and
 * builds one row for each Language value. Tapping a row moves the check mark and updates curLang
 * but saves nothing. Only Save writes the selected id to Settings, reapplies the locale to the
 * application context and reports RESULT_OK to the target fragment; Cancel just dismisses.
 */
package com.peldavia.dbdesigner.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.Settings
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.Language
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.ResourceUtil

class ChangeLanguageDialog : BaseDialog(), View.OnClickListener {
    private var layout: View? = null
    /**
     * Holds the pending choice. ENGLISH is replaced by LangH.get() in getLayout before any row is
     * built.
     */
    private var curLang = Language.ENGLISH
    /**
     * Points to the check-mark image of the chosen row. It is hidden before the next mark is
     * shown, so only one mark is ever visible.
     */
    private var lastSelected: View? = null

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.lloContainer -> {
                lastSelected?.visibility = View.INVISIBLE
                // The tag holds the language id that langRow stored, and getById maps it back to a
                // Language.
                val idLang = v.tag as Int
                curLang = Language.getById(idLang)
                // v is the tapped row container, so this lookup finds that row's own check mark.
                lastSelected = v.findViewById(R.id.ivChecked)
                lastSelected?.visibility = View.VISIBLE
            }
        }
    }

    fun getLayout(): View? {
        layout = layoutInflater.inflate(R.layout.dialog_change_language, null)
        // This must run before prepareLayout, because langRow compares each row with curLang to
        // place the first check mark.
        curLang = LangH.get()
        prepareLayout()
        return layout
    }

    override fun onCreateDialogBuilder(): DialogBuilder {
        val builder = DialogBuilder()

        builder.setView(getLayout());
        builder.setTitle(LangH.getLocaledString(R.string.dialog_change_language_title));
        builder.addButton(
            R.id.dialog_button_cancel,
            LangH.getLocaledString(R.string.cancel),
            dialogButtons
        )
        builder.addButton(
            R.id.dialog_button_save,
            LangH.getLocaledString(R.string.save),
            dialogButtons,
            5,
            ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )
        return builder
    }

    private val dialogButtons = View.OnClickListener { v ->
        when (v.id) {
            R.id.dialog_button_save -> {
                // The language is stored as the string form of its id.
                Settings.set(Settings.Sett.SELECTED_LANGUAGE, curLang.id.toString())
                LangH.setLocale(DbMakerApplication.context)
                // This requires a target fragment, which newInstance sets only when pFragment is
                // not null.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                dismiss()
            }
            R.id.dialog_button_cancel -> dismiss()
        }
    }

    @SuppressLint("InflateParams")
    private fun prepareLayout() {
        val lloContent = layout!!.findViewById<LinearLayout>(R.id.lloContent)
        // Rows appear in the order that valuesAsArray returns.
        for (lang in Language.valuesAsArray()) {
            lloContent.addView(langRow(lloContent, lang))
        }
    }

    private fun langRow(lloContent: ViewGroup, lang: Language): View {
        val inflater = LayoutInflater.from(context)
        // Passing the parent with attachToRoot false applies the row's layout parameters without
        // adding the row yet; prepareLayout adds it.
        val v = inflater.inflate(R.layout.item_language_choose, lloContent, false)
        val ivChecked = v.findViewById<ImageView>(R.id.ivChecked)
        val tvLanguage = v.findViewById<TextView>(R.id.tvLanguage)
        val tvLanguageEngl = v.findViewById<TextView>(R.id.tvLanguageEngl)
        val lloContainer = v.findViewById<LinearLayout>(R.id.lloContainer)
        // Rows are matched by id, so exactly the current language starts checked.
        if (curLang.id == lang.id) {
            ivChecked.visibility = View.VISIBLE
            lastSelected = ivChecked
        } else {
            ivChecked.visibility = View.INVISIBLE
        }
        tvLanguage.text = lang.nameLang
        tvLanguageEngl.text = lang.nameEnglish
        lloContainer.tag = lang.id
        lloContainer.setOnClickListener(this)
        tvLanguage.setTextColor(ThemeManager.get()
            .getColor(ThemeKeys.DIALOG_CHANGE_LANGUAGE_LABEL_LANGUAGE))
        tvLanguageEngl.setTextColor(ThemeManager.get()
            .getColor(ThemeKeys.DIALOG_CHANGE_LANGUAGE_LABEL_LANGUAGE_ENGL))
        // The check icon is tinted with the theme's selector color; visibility alone shows or
        // hides it.
        ivChecked.setImageDrawable(ResourceUtil.getColoredRes(context,
            R.drawable.ic_check,
            ThemeManager.get().getColor(ThemeKeys.DIALOG_CHANGE_LANGUAGE_SELECTOR)))
        return v
    }

    companion object {

        val REQUEST_CODE = 1050

        @JvmOverloads
        fun newInstance(pBundle: Bundle = Bundle(), pFragment: Fragment? = null): ChangeLanguageDialog {
            val dialog = ChangeLanguageDialog()
            if (pFragment != null) {
                dialog.setTargetFragment(pFragment, REQUEST_CODE)
            }
            dialog.arguments = pBundle
            dialog.isCancelable = false
            return dialog
        }
    }
}
