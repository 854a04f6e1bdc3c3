/*
 * Screen of general preferences that mirrors SettingsWrap. onViewCreated first attaches a listener
 * to each control, then fills the controls from the stored values, then colours them from
 * ThemeManager. Each switch writes its flag straight through, while the autosave period field
 * clamps its number and writes only text that parses. The fragment registers with Lang in onCreate
 * and with ThemeManager in onResume, so a locale change refreshes the language label and a theme
 * change recolours every control. A language choice comes back through onActivityResult and is
 * passed on over EventBus as ChangeLocale.
 */
package com.peldavia.dbdesigner.fragments.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.FragmentSettingsGeneralBinding
import com.peldavia.dbdesigner.dialogs.ChangeLanguageDialog
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.events.ChangeLocale
import com.peldavia.dbdesigner.extenders.applyColors
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.fragments.BaseFragment
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.simplifiers.TextWatcherS
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus

/**
 * General settings: language, autosave, what opens where it was left, the confirmation questions
 * and the editing actions. Every control writes to SettingsWrap as soon as it changes.
 */
class SettingsGeneralFragment : BaseFragment(), Lang.OnLocaleChange, ThemeManager.OnThemeChanged {

    /**
     * Assigned in onCreateView and read by every later callback.
     */
    private lateinit var binding: FragmentSettingsGeneralBinding

    companion object {
        /**
         * The autosave period is kept in seconds, within these bounds.
         */
        const val AUTOSAVE_PERIOD_MIN = 10
        const val AUTOSAVE_PERIOD_MAX = 3600

        /**
         * An empty argument bundle is attached, so reading arguments on this fragment gives a
         * bundle rather than null.
         */
        fun newInstance(): SettingsGeneralFragment {
            val fragment = SettingsGeneralFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each creation logs one analytics event, named by the class's simple name and with no
        // parameters.
        DbMakerApplication.firebaseAnalytics.logEvent(javaClass.simpleName, Bundle())
        // Registered on creation, so locale changes reach the fragment before its view exists and
        // while it is paused.
        Lang.get().addObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_general, container, false)
        return binding.root
    }

    /**
     * Listeners are set before the stored values load, so loading writes each value back
     * unchanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets onPrepareOptionsMenu run for this fragment, and that method empties the menu while
        // this page shows.
        setHasOptionsMenu(true)
        setAction()
        loadData()
        // Runs after loadData, so colouring sees the final checked states.
        applyTheme()
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume. onThemeChanged then recolours the whole view.
        ThemeManager.get().addObserverWithKey(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Removes every item the host or other fragments added, so the toolbar shows no actions on
        // this page.
        menu.clear()
    }

    fun setAction() {
        // The dialog reports a saved choice back to onActivityResult, so it is shown by the
        // manager this fragment belongs to.
        binding.tvLanguage.setOnClickListener {
            ChangeLanguageDialog.newInstance(Bundle(), this).show(parentFragmentManager)
        }

        binding.scAutosave.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setAutosaveEnabled(isChecked) }
        binding.etAutosavePeriod.addTextChangedListener(object : TextWatcherS() {
            override fun afterTextChanged(s: Editable?) {
                try {
                    // The parsed text is clamped to [10, 3600] before it is stored. For example,
                    // "5" stores 10, "7200" stores 3600 and "120" stores 120. The field keeps
                    // showing what was typed, not the clamped value. Text too long for an Int also
                    // throws NumberFormatException and is ignored.
                    SettingsWrap.setAutosavePeriod(min(AUTOSAVE_PERIOD_MAX, max(AUTOSAVE_PERIOD_MIN, s.toString().toInt())))
                } catch (e: NumberFormatException) {
                    // Empty or not a number: the last valid period stays stored.
                }
            }
        })
        binding.scAutosaveMessage.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setAutosaveMessageShow(isChecked) }
        binding.scAutosaveBeforeExit.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setAutosaveBeforeExit(isChecked) }
        binding.scOpenTheSamePosition.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setOpenAtTheSamePosition(isChecked) }
        binding.scQuestionsBeforeSave.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setShowQuestionBeforeSave(isChecked) }
        binding.scQuestionsBeforeCancel.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setShowQuestionBeforeCancel(isChecked) }
        binding.scQuestionsBeforeDelete.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setShowQuestionBeforeDelete(isChecked) }
        binding.scCopyDataTypeFromPrimary.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setCopyDataTypeFromPrimary(isChecked) }
        binding.scDoubleTapForExit.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setNeedDoubleTapForExit(isChecked) }
        binding.scLinkingWithoutPrimary.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setLinkingWithoutPrimary(isChecked) }
        binding.scVibroBeforeDragTable.setOnCheckedChangeListener { _, isChecked -> SettingsWrap.setVibrationBeforeDrag(isChecked) }
    }

    private fun loadData() {
        // Shows LangH's current language name, the same source onLocaleChange uses to refresh it.
        binding.tvLanguage.text = LangH.get().nameLang
        binding.scAutosave.isChecked = SettingsWrap.isAutosaveEnabled()
        binding.etAutosavePeriod.setText(SettingsWrap.getAutosavePeriod().toString())
        binding.scAutosaveMessage.isChecked = SettingsWrap.isAutosaveMessageShow()
        binding.scAutosaveBeforeExit.isChecked = SettingsWrap.isAutosaveBeforeExit()
        binding.scOpenTheSamePosition.isChecked = SettingsWrap.isOpenAtTheSamePosition()
        binding.scQuestionsBeforeSave.isChecked = SettingsWrap.isShowQuestionBeforeSave()
        binding.scQuestionsBeforeCancel.isChecked = SettingsWrap.isShowQuestionBeforeCancel()
        binding.scQuestionsBeforeDelete.isChecked = SettingsWrap.isShowQuestionBeforeDelete()
        binding.scCopyDataTypeFromPrimary.isChecked = SettingsWrap.isCopyDataTypeFromPrimary()
        binding.scDoubleTapForExit.isChecked = SettingsWrap.isNeedDoubleTapForExit()
        binding.scLinkingWithoutPrimary.isChecked = SettingsWrap.isLinkingWithoutPrimary()
        binding.scVibroBeforeDragTable.isChecked = SettingsWrap.isVibrationBeforeDrag()
    }

    /**
     * The language dialog has stored the choice and applied the locale. The activity, on this
     * event, tells the Lang observers and makes its screens again in the new language.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a dialog closed without a result, posts nothing.
        if (requestCode == ChangeLanguageDialog.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(ChangeLocale())
        }
    }

    override fun onLocaleChange(locale: Locale) {
        // Lang can call back between onCreate and onCreateView, before the binding is set, so this
        // check keeps the callback from touching it.
        if (this::binding.isInitialized) {
            binding.tvLanguage.text = LangH.get().nameLang
        }
    }

    override fun onThemeChanged(theme: Theme?) {
        // The theme argument is not used; colours are read again from ThemeManager.
        applyTheme()
    }

    private fun applyTheme() {
        // Two state sets, matched in order: checked first, then anything not checked. The thumb
        // and track arrays list their colours in the same order.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        val thumbColors = intArrayOf(ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_THUMB_CHECKED), ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_THUMB_UNCHECKED))
        val trackColors = intArrayOf(ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_TRACK_CHECKED), ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_TRACK_UNCHECKED))
        // One colour serves each group's heading text and the background of its v* view.
        val head = ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD)
        val label = ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL)
        val description = ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_DESCRIPTION)

        for (v in listOf(binding.tveHeadLang, binding.tveHeadAutosave, binding.tveHeadOpenParametrs, binding.tveHeadQuestions, binding.tveHeadActions)) {
            v.setTextColor(head)
        }
        for (v in listOf(binding.vHeadLang, binding.vHeadAutosave, binding.vHeadOpenParametrs, binding.vHeadQuestions, binding.vHeadActions)) {
            v.setBackgroundColor(head)
        }
        for (v in listOf(binding.tvLanguage, binding.tveAutosaveLabel, binding.tveAutosavePeriodLabel, binding.tveAutosaveMessageLabel,
                binding.tveAutosaveBeforeExitLabel, binding.tveOpenTheSamePositionLabel, binding.tveQuestionsBeforeSaveLabel,
                binding.tveQuestionsBeforeCancelLabel, binding.tveQuestionsBeforeDeleteLabel, binding.tveCopyDataTypeFromPrimaryLabel,
                binding.tveDoubleTapForExit, binding.tveLinkingWithoutPrimaryLabel, binding.tveVibroBeforeDragTableLabel)) {
            v.setTextColor(label)
        }
        // The period restriction text takes the description colour, like the item descriptions.
        for (v in listOf(binding.etAutosavePeriodRestriction, binding.tveQuestionsBeforeSaveDescription, binding.tveQuestionsBeforeCancelDescription,
                binding.tveCopyDataTypeFromPrimaryDescription, binding.tveLinkingWithoutPrimaryDescription, binding.tveVibroBeforeDragTableDescription)) {
            v.setTextColor(description)
        }
        for (v in listOf(binding.scAutosave, binding.scAutosaveMessage, binding.scAutosaveBeforeExit, binding.scOpenTheSamePosition,
                binding.scQuestionsBeforeSave, binding.scQuestionsBeforeCancel, binding.scQuestionsBeforeDelete, binding.scCopyDataTypeFromPrimary,
                binding.scDoubleTapForExit, binding.scLinkingWithoutPrimary, binding.scVibroBeforeDragTable)) {
            v.applyColors(states, thumbColors, trackColors)
        }
        // The period field is styled through its own extension rather than through the lists
        // above.
        binding.etAutosavePeriod.applyCurrentTheme()
    }
}
