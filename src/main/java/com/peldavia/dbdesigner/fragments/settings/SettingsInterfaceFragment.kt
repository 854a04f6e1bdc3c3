/*
 * Builds the interface settings screen, which keeps a set of switches and a zoom seek bar in sync
 * with SettingsWrap and colours them from ThemeManager. The layout is inflated in onCreateView,
 * and onViewCreated then wires the listeners, loads the stored values and applies the theme. Every
 * control writes back to SettingsWrap from its own listener. Because setAction runs before
 * loadData, a switch whose loaded value differs from its layout state fires its listener and saves
 * the same value back. The compact column switch also swaps which preview rows are shown.
 */
package com.peldavia.dbdesigner.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.FragmentSettingsInterfaceBinding
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyColors
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.fragments.BaseFragment
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Observes both locale and theme changes, but only the theme callback does any work.
 */
class SettingsInterfaceFragment : BaseFragment(), Lang.OnLocaleChange, ThemeManager.OnThemeChanged {

    /**
     * Set in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsInterfaceBinding

    companion object {
        /**
         * Attaches an empty arguments Bundle, since the fragment reads all of its state from
         * SettingsWrap.
         */
        fun newInstance(): SettingsInterfaceFragment {
            val args = Bundle()
            val fragment = SettingsInterfaceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs one analytics event per creation, named after the runtime class, with no
        // parameters.
        DbMakerApplication.firebaseAnalytics.logEvent(javaClass.simpleName, Bundle())

        // Registered once, when the fragment is created. onLocaleChange does nothing here.
        Lang.get().addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings_interface,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed so the framework calls onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        // Listeners go first so that the checked-change handlers see the values loadData sets.
        // settingView then fixes the row visibility for the stored compact flag, even when no
        // listener fired.
        setAction()
        loadData()
        applyTheme()
        settingView()
    }

    override fun onResume() {
        super.onResume()
        // Registers on every resume, so theme changes made elsewhere recolour this screen through
        // onThemeChanged.
        ThemeManager.get().addObserverWithKey(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Removes every item, so this screen shows no option menu entries even if the host added
        // some.
        menu.clear()
    }

    /**
     * Forces '.' as the separator whatever the device locale, with at least one integer digit and
     * exactly two decimals. For example, 1.5 gives "1.50", 0.25 gives "0.25" and 2 gives "2.00".
     */
    fun formatMouseZoomScale(value: Float): String {
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'

        val decimalFormat = DecimalFormat("#0.00", symbols)

        return decimalFormat.format(value)
    }

    fun setAction() {
        // Tapping the row only flips the switch, so each setting is saved in one place, the
        // switch's checked-change listener.
        binding.lloShowMiniMap.setOnClickListener { binding.scShowMiniMap.isChecked = !binding.scShowMiniMap.isChecked }
        binding.scShowMiniMap.setOnCheckedChangeListener { compoundButton, isChecked -> SettingsWrap.setShowMiniMap(isChecked) }

        binding.lloShowNavigateToStartButton.setOnClickListener { binding.scShowNavigateToStartButton.isChecked = !binding.scShowNavigateToStartButton.isChecked }
        binding.scShowNavigateToStartButton.setOnCheckedChangeListener { compoundButton, isChecked -> SettingsWrap.setShowNavigateToStartButton(isChecked) }

        binding.lloShowZoomButtons.setOnClickListener { binding.scShowZoomButtons.isChecked = !binding.scShowZoomButtons.isChecked }
        binding.scShowZoomButtons.setOnCheckedChangeListener { compoundButton, isChecked -> SettingsWrap.setShowZoomButtons(isChecked) }

        binding.sbMouseZoomScale.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is stored as hundredths, so dragging to 150 shows "1.50". The label
                // updates live on every change, from the user or from code.
                binding.tveMouseZoomScaleValue.text = formatMouseZoomScale(progress.toFloat() / 100F)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Persists only when a drag ends, and stores the raw integer progress rather than the
            // divided value, so programmatic setProgress calls never save.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    SettingsWrap.setMouseZoomScale(seekBar.progress)
                }
            }
        })

        // Same row-toggles-switch pattern as the other settings, here on a different container
        // type.
        binding.clDefaultNamesForTablesColumns.setOnClickListener { binding.scDefaultNamesForTablesColumns.isChecked = !binding.scDefaultNamesForTablesColumns.isChecked }
        binding.scDefaultNamesForTablesColumns.setOnCheckedChangeListener { compoundButton, isChecked -> SettingsWrap.setEnableDefaultTablesColumnsNames(isChecked) }

        binding.lloCompactColumnProp.setOnClickListener { binding.scCompactColumnProp.isChecked = !binding.scCompactColumnProp.isChecked }
        // Previews the setting in the column properties block: checked shows the single compact
        // row and hides the six full rows, unchecked does the opposite.
        binding.scCompactColumnProp.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked) {
                binding.columnProperties.trCompactProperties.visibility = View.VISIBLE
                binding.columnProperties.trPrimaryKey.visibility = View.GONE
                binding.columnProperties.trAllowNulls.visibility = View.GONE
                binding.columnProperties.trUnique.visibility = View.GONE
                binding.columnProperties.trAutoIncrement.visibility = View.GONE
                binding.columnProperties.trUnsigned.visibility = View.GONE
                binding.columnProperties.trForeignKey.visibility = View.GONE
            } else {
                binding.columnProperties.trCompactProperties.visibility = View.GONE
                binding.columnProperties.trPrimaryKey.visibility = View.VISIBLE
                binding.columnProperties.trAllowNulls.visibility = View.VISIBLE
                binding.columnProperties.trUnique.visibility = View.VISIBLE
                binding.columnProperties.trAutoIncrement.visibility = View.VISIBLE
                binding.columnProperties.trUnsigned.visibility = View.VISIBLE
                binding.columnProperties.trForeignKey.visibility = View.VISIBLE

                // Waits 100 ms so the newly visible rows have been laid out before scrolling by
                // the content height, which brings the expanded preview into view.
                binding.lloContent.postDelayed({ binding.cvContent.smoothScrollTo(0, binding.lloContent.height) }, 100)
            }
            // Saved after the preview is updated, on every state change including ones made by
            // loadData.
            SettingsWrap.setCompactColumnProperties(isChecked)
        }
    }

    private fun loadData() {
        binding.scShowMiniMap.isChecked = SettingsWrap.isShowMiniMap()
        binding.scShowNavigateToStartButton.isChecked = SettingsWrap.isShowNavigateToStartButton()
        binding.scShowZoomButtons.isChecked = SettingsWrap.isShowZoomButtons()
        // The label is set directly because setProgress below calls onProgressChanged only when
        // the progress actually changes. For example, a stored 100 on a bar already at 100 would
        // otherwise leave the label empty.
        binding.tveMouseZoomScaleValue.setText(formatMouseZoomScale(SettingsWrap.getMouseZoomScale() / 100F))
        binding.sbMouseZoomScale.setProgress(SettingsWrap.getMouseZoomScale())
        binding.scDefaultNamesForTablesColumns.isChecked = SettingsWrap.isEnableDefaultTablesColumnsNames()
        // Compact is loaded last. Its listener may also post the delayed scroll if this load
        // unchecks it.
        binding.scCompactColumnProp.isChecked = SettingsWrap.isCompactColumnProperties()
    }

    /**
     * Repeats the visibility branches of the compact listener without the scroll. That covers the
     * case where loadData left the switch state unchanged and its listener never ran.
     */
    private fun settingView() {
        if(SettingsWrap.isCompactColumnProperties()) {
            binding.columnProperties.trCompactProperties.visibility = View.VISIBLE
            binding.columnProperties.trPrimaryKey.visibility = View.GONE
            binding.columnProperties.trAllowNulls.visibility = View.GONE
            binding.columnProperties.trUnique.visibility = View.GONE
            binding.columnProperties.trAutoIncrement.visibility = View.GONE
            binding.columnProperties.trUnsigned.visibility = View.GONE
            binding.columnProperties.trForeignKey.visibility = View.GONE
        } else {
            binding.columnProperties.trCompactProperties.visibility = View.GONE
            binding.columnProperties.trPrimaryKey.visibility = View.VISIBLE
            binding.columnProperties.trAllowNulls.visibility = View.VISIBLE
            binding.columnProperties.trUnique.visibility = View.VISIBLE
            binding.columnProperties.trAutoIncrement.visibility = View.VISIBLE
            binding.columnProperties.trUnsigned.visibility = View.VISIBLE
            binding.columnProperties.trForeignKey.visibility = View.VISIBLE
        }
    }

    /**
     * The passed theme is ignored, and applyTheme reads every colour from ThemeManager's current
     * state.
     */
    override fun onThemeChanged(theme: Theme?) {
        applyTheme()
    }

    /**
     * Recolours every label and control, so it can run both at view creation and on each theme
     * change.
     */
    private fun applyTheme() {
        // Index 0 is checked and index 1 is unchecked. The thumb and track colour arrays below
        // must keep that same order.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val thumbColors = intArrayOf(
            ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_THUMB_CHECKED),
            ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_THUMB_UNCHECKED)
        )

        val trackColors = intArrayOf(
            ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_TRACK_CHECKED),
            ThemeManager.get().getColor(ThemeKeys.VIEW_SWITCH_TRACK_UNCHECKED)
        )

        // The group heading text and its underline share one theme colour.
        binding.tveHeadInterface.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))
        binding.vHeadInterface.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))

        binding.tveShowMiniMapLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.scShowMiniMap.applyColors(states, thumbColors, trackColors)

        binding.tveShowNavigateToStartButtonLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.scShowNavigateToStartButton.applyColors(states, thumbColors, trackColors)

        binding.tveShowZoomButtonsLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.scShowZoomButtons.applyColors(states, thumbColors, trackColors)

        binding.tveMouseZoomScaleValueLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        // Description lines use a separate theme key from labels, so they can be styled
        // differently.
        binding.tveMouseZoomScaleDescription.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_DESCRIPTION))
        binding.tveMouseZoomScaleValue.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        // Seek bars and checkboxes colour themselves through applyCurrentTheme, while switches
        // take the explicit state and colour arrays.
        binding.sbMouseZoomScale.applyCurrentTheme()

        binding.tveDefaultNamesForTablesColumnsLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.tveFlipArrowDescription.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_DESCRIPTION))
        binding.scDefaultNamesForTablesColumns.applyColors(states, thumbColors, trackColors)

        binding.tveCompactColumnPropLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.scCompactColumnProp.applyColors(states, thumbColors, trackColors)

        // Labels of both the compact row and the full rows are coloured regardless of which ones
        // are visible. This lets toggling the compact switch skip recolouring.
        binding.columnProperties.tveInfoLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tvePkLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tveAnLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tveUqLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tveAiLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tveLabelIsUnsignedShort.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tveFkLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))

        binding.columnProperties.tvePrimKeyLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tveAllowNullsLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tveUniqueLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tveAutoIncrLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tveLabelIsUnsigned.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        binding.columnProperties.tveForKeyLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))

        // Checkboxes of the full property rows.
        binding.columnProperties.acbIsPrimary.applyCurrentTheme()
        binding.columnProperties.acbAllowNulls.applyCurrentTheme()
        binding.columnProperties.acbIsUnique.applyCurrentTheme()
        binding.columnProperties.acbIsAutoIncrement.applyCurrentTheme()
        binding.columnProperties.acbIsUnsignedShort.applyCurrentTheme()
        binding.columnProperties.acbIsForeign.applyCurrentTheme()

        // Checkboxes of the compact row. acbIsUnsigned belongs here alongside the row-prefixed
        // ones.
        binding.columnProperties.rowAcbIsPrimary.applyCurrentTheme()
        binding.columnProperties.rowAcbAllowNulls.applyCurrentTheme()
        binding.columnProperties.rowAcbIsUnique.applyCurrentTheme()
        binding.columnProperties.rowAcbIsAutoIncrement.applyCurrentTheme()
        binding.columnProperties.acbIsUnsigned.applyCurrentTheme()
        binding.columnProperties.rowAcbIsForeign.applyCurrentTheme()
    }

    override fun onLocaleChange(locale: Locale) { }
}
