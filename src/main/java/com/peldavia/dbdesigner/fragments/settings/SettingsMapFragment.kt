/*
 * Settings screen that binds map display options to SettingsWrap: on/off switches, a grid cell
 * size field, a sticky-grid radius seek bar with a live preview, and a connection line type
 * spinner. onViewCreated wires every listener in setAction, then loadData copies stored values
 * into the views, then applyTheme colors them, and finally the fragment subscribes to theme
 * changes so later changes recolor the same views. Because listeners exist before loadData runs,
 * any loaded value that changes a view's state fires its listener and writes that same value
 * straight back to SettingsWrap. The shared state is binding, which every method except onCreate
 * and newInstance dereferences.
 */
package com.peldavia.dbdesigner.fragments.settings

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.SeekBar
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.databinding.FragmentSettingsMapBinding
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ConnectionType
import com.peldavia.dbdesigner.enums.ThemeKeys.MAP_GRILLE
import com.peldavia.dbdesigner.enums.ThemeKeys.SETTINGS_GRID_STICK_AREA
import com.peldavia.dbdesigner.enums.ThemeKeys.SETTINGS_GROUP_HEAD
import com.peldavia.dbdesigner.enums.ThemeKeys.SETTINGS_ITEM_DESCRIPTION
import com.peldavia.dbdesigner.enums.ThemeKeys.SETTINGS_ITEM_LABEL
import com.peldavia.dbdesigner.enums.ThemeKeys.VIEW_SPINNER_HEAD
import com.peldavia.dbdesigner.enums.ThemeKeys.VIEW_SPINNER_TEXT
import com.peldavia.dbdesigner.enums.ThemeKeys.VIEW_SWITCH_THUMB_CHECKED
import com.peldavia.dbdesigner.enums.ThemeKeys.VIEW_SWITCH_THUMB_UNCHECKED
import com.peldavia.dbdesigner.enums.ThemeKeys.VIEW_SWITCH_TRACK_CHECKED
import com.peldavia.dbdesigner.enums.ThemeKeys.VIEW_SWITCH_TRACK_UNCHECKED
import com.peldavia.dbdesigner.extenders.applyColors
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.fragments.BaseFragment
import com.peldavia.dbdesigner.simplifiers.TextWatcherS
import java.util.Locale
import java.util.Random
import kotlin.math.max
import kotlin.math.min

/**
 * Registers as a locale observer in onCreate and as a theme observer in onViewCreated; only the
 * theme callback does any work.
 */
class SettingsMapFragment : BaseFragment(), Lang.OnLocaleChange, ThemeManager.OnThemeChanged {

    companion object {

        /**
         * Builds the fragment with an empty arguments bundle; nothing in this class reads
         * arguments.
         */
        fun newInstance(): SettingsMapFragment {
            val fragment = SettingsMapFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; any method reading it before then throws
     * UninitializedPropertyAccessException, which is why theme registration waits for
     * onViewCreated.
     */
    private lateinit var binding: FragmentSettingsMapBinding
    /**
     * Random per instance and read only by the log line in onThemeChanged, to tell several live
     * instances apart in the output.
     */
    private val instanceId: Int = Random().nextInt()

    /**
     * Logs an analytics event named after the class's simple name, then joins Lang's observers
     * before any view exists; onLocaleChange does nothing, so this needs no binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DbMakerApplication.getFirebaseAnalytics().logEvent(javaClass.simpleName, Bundle())
        Lang.get().addObserver(this)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsMapBinding.inflate(inflater, container, false)
        return binding.root

    }

    /**
     * Order matters: listeners before loadData (so loaded values are echoed to storage), loadData
     * before applyTheme (the spinner adapter must exist before the spinner is themed), and theme
     * registration last so a callback never finds an unthemed or unbound view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setAction()
        loadData()
        applyTheme()
        settingView()
        ThemeManager.get().addObserverWithKey(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Clears every item other screens may have added, so this screen shows an empty options menu;
     * setHasOptionsMenu(true) is what makes this callback run.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.clear()
    }

    /**
     * Each row container flips its switch on click, and only the switch's change listener writes
     * to SettingsWrap, so a row tap and a direct switch tap take the same single write path.
     */
    fun setAction() {
        binding.lloShowGrid.setOnClickListener {
            binding.scShowGrid.isChecked = !binding.scShowGrid.isChecked
        }
        binding.scShowGrid.setOnCheckedChangeListener { _, isChecked ->
            SettingsWrap.setShowGrid(isChecked)
        }
        binding.lloShowArrow.setOnClickListener {
            binding.scShowArrow.isChecked = !binding.scShowArrow.isChecked
        }
        binding.scShowArrow.setOnCheckedChangeListener { _, isChecked ->
            SettingsWrap.setShowArrow(isChecked)
        }
        binding.lloShowForeignKeyIcon.setOnClickListener {
            binding.scShowForeignKeyIcon.isChecked = !binding.scShowForeignKeyIcon.isChecked
        }
        binding.scShowForeignKeyIcon.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setShowForeignKey(isChecked)
        }
        binding.lloShowAutoIncrementIcon.setOnClickListener {
            binding.scShowAutoIncrementIcon.isChecked = !binding.scShowAutoIncrementIcon.isChecked
        }
        binding.scShowAutoIncrementIcon.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setShowAutoIncrement(isChecked)
        }
        binding.lloShowNotNullIcon.setOnClickListener {
            binding.scShowNotNullIcon.isChecked = !binding.scShowNotNullIcon.isChecked
        }
        binding.scShowNotNullIcon.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setShowNotNull(isChecked)
        }
        binding.lloShowDefValue.setOnClickListener {
            binding.scShowDefValue.isChecked = !binding.scShowDefValue.isChecked
        }
        binding.scShowDefValue.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setShowDefValue(isChecked)
        }
        binding.lloShowTableDescription.setOnClickListener {
            binding.scShowTableDescription.isChecked = !binding.scShowTableDescription.isChecked
        }
        binding. scShowTableDescription.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setShowTableDesc(isChecked)
        }
        binding.lloShowColumnDescription.setOnClickListener {
            binding.scShowColumnDescription.isChecked = !binding.scShowColumnDescription.isChecked
        }
        binding.scShowColumnDescription.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setShowColumnDesc(isChecked)
        }
        binding.lloShowDataType.setOnClickListener {
            binding.scShowDataType.isChecked = !binding.scShowDataType.isChecked
        }
        binding.scShowDataType.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setShowDataType(isChecked)
        }
        binding.lloShowDataTypeSize.setOnClickListener {
            binding.scShowDataTypeSize.isChecked = !binding.scShowDataTypeSize.isChecked
        }
        binding.scShowDataTypeSize.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setShowDataTypeSize(isChecked)
        }
        binding.lloPrintTableShadow.setOnClickListener {
            binding.scPrintTableShadow.isChecked = !binding.scPrintTableShadow.isChecked
        }
        binding.scPrintTableShadow.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setPrintTableShadow(isChecked)
        }
        binding.clFlipArrow.setOnClickListener {
            binding.scFlipArrow.isChecked = !binding.scFlipArrow.isChecked
        }
        binding.scFlipArrow.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setFlipArrows(isChecked)
        }
        // Parses the typed text and clamps it into 10..1000 before storing, e.g. "5" stores 10 and
        // "2500" stores 1000; the field itself keeps showing the unclamped text.
        binding. etGridCellSize.addTextChangedListener(object : TextWatcherS() {
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text such as "" or "12a" makes toInt throw; the exception
                // is caught and printed and the previous stored size is left unchanged.
                try {
                    SettingsWrap.setGridCellSize(min(1000, max(10, s.toString().toInt())))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // The sticky-grid switch has no row click listener, so only a direct tap on the switch
        // changes it.
        binding.scStickyGrid.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            SettingsWrap.setStickGrid(isChecked)
        }
        // Dragging updates only the preview radius on every step; the value is persisted once,
        // when the user lifts their finger in onStopTrackingTouch.
        binding.sbStickyGridRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Also fires when loadData sets progress programmatically, keeping the preview in
                // step with the bar.
                binding.gsrStickyGridRadius.radius = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Stores the bar's final progress rather than the last onProgressChanged value; the
            // null check guards the platform's nullable parameter.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    SettingsWrap.setStickGridRadius(seekBar.progress)
                }
            }

        })
        // Persists the adapter's item id, not the position; loadData maps the stored id back to a
        // position, so ids from BaseSpinnerAdapter must round-trip through ConnectionType.getById.
        binding.sLineType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Runs after setSelection in loadData as well as on user picks, so the stored id
                // is rewritten once on every screen open.
                SettingsWrap.setConnectionLineType(id.toInt())
            }

            // With no selection the stored line type is left as it was.
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * Copies stored settings into the views; because listeners are already attached, each change
     * of view state here also triggers a write of the same value.
     */
    private fun loadData() {
        binding.scShowGrid.isChecked = SettingsWrap.isShowGrid()
        binding.scShowArrow.isChecked = SettingsWrap.isShowArrow()
        binding.scShowForeignKeyIcon.isChecked = SettingsWrap.isShowForeignKey()
        binding.scShowAutoIncrementIcon.isChecked = SettingsWrap.isShowAutoIncrement()
        binding.scShowNotNullIcon.isChecked = SettingsWrap.isShowNotNull()
        binding.scShowDefValue.isChecked = SettingsWrap.isShowDefValue()
        binding.scShowTableDescription.isChecked = SettingsWrap.isShowTableDesc()
        binding.scShowColumnDescription.isChecked = SettingsWrap.isShowColumnDesc()
        binding.scShowDataType.isChecked = SettingsWrap.isShowDataType()
        binding.scShowDataTypeSize.isChecked = SettingsWrap.isShowDataTypeSize()
        binding.scPrintTableShadow.isChecked = SettingsWrap.isPrintTableShadow()
        binding.scFlipArrow.isChecked = SettingsWrap.isFlipArrows()
        binding.etGridCellSize.setText(SettingsWrap.getGridCellSize().toString())
        binding.scStickyGrid.isChecked = SettingsWrap.getStickGrid()
        // Setting progress fires onProgressChanged only when the value differs from the bar's
        // current one, so the preview radius is also set directly for the case where it does not.
        binding.sbStickyGridRadius.progress = SettingsWrap.getStickGridRadius()
        binding.gsrStickyGridRadius.radius = SettingsWrap.getStickGridRadius()
        // A fresh adapter is built on each call; its text colors are read from the theme now and
        // are not refreshed by applyTheme, which only calls applyCurrentTheme on the spinner.
        val spLineTypeAdapter = BaseSpinnerAdapter<ConnectionType>(context)
        spLineTypeAdapter.setItems(ConnectionType.valuesAsArray())
        spLineTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        spLineTypeAdapter.setItemTextColor(ThemeManager.get().getColor(VIEW_SPINNER_TEXT))
        spLineTypeAdapter.setHeadTextColor(ThemeManager.get().getColor(VIEW_SPINNER_HEAD))
        binding.sLineType.adapter = spLineTypeAdapter
        // Converts stored id to a ConnectionType and then to its index in the adapter's items,
        // which come from the same valuesAsArray order.
        binding.sLineType.setSelection(ConnectionType.getPosByDataType(ConnectionType.getById(SettingsWrap.getConnectionLineType())))
        // Asks the spinner to redraw with the items and colors just set on the adapter.
        spLineTypeAdapter.notifyDataSetChanged()
    }

    /**
     * Called by ThemeManager after registration in onViewCreated; it recolors through binding, so
     * it relies on the view having been created.
     */
    override fun onThemeChanged(theme: Theme?) {
        println("SettingsMapFragment $instanceId was called onThemeChanged")
        applyTheme()
    }

    private fun applyTheme() {
        // Checked comes first and unchecked (negated attribute) second; thumbColors and
        // trackColors list their colors in the same order, so index 0 pairs with checked and index
        // 1 with unchecked.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        // Colors are read once per call and shared by every switch below, so all switches match
        // the theme active when applyTheme runs.
        val thumbColors = intArrayOf(ThemeManager.get().getColor(VIEW_SWITCH_THUMB_CHECKED), ThemeManager.get().getColor(VIEW_SWITCH_THUMB_UNCHECKED))
        val trackColors = intArrayOf(ThemeManager.get().getColor(VIEW_SWITCH_TRACK_CHECKED), ThemeManager.get().getColor(VIEW_SWITCH_TRACK_UNCHECKED))
        // The group heading text and its divider view share one color.
        binding.tveHeadElements.setTextColor(ThemeManager.get().getColor(SETTINGS_GROUP_HEAD))
        binding.vHeadElements.setBackgroundColor(ThemeManager.get().getColor(SETTINGS_GROUP_HEAD))
        binding.tveShowGridLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.scShowGrid.applyColors(states, thumbColors, trackColors)
        binding.tveShowArrowLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.scShowArrow.applyColors(states, thumbColors, trackColors)
        binding.tveShowForeignKeyIconLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.scShowForeignKeyIcon.applyColors(states, thumbColors, trackColors)
        binding.tveShowAutoIncrementIconLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.scShowAutoIncrementIcon.applyColors(states, thumbColors, trackColors)
        binding.tveShowNotNullIconLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.scShowNotNullIcon.applyColors(states, thumbColors, trackColors)
        binding.tveShowDefValueLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.scShowDefValue.applyColors(states, thumbColors, trackColors)
        binding.tveShowTableDescriptionLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.scShowTableDescription.applyColors(states, thumbColors, trackColors)
        binding.tveShowColumnDescriptionLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.scShowColumnDescription.applyColors(states, thumbColors, trackColors)
        binding.tveShowDataTypeLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.scShowDataType.applyColors(states, thumbColors, trackColors)
        binding.tveShowDataTypeSizeLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.scShowDataTypeSize.applyColors(states, thumbColors, trackColors)
        binding.tvePrintTableShadow.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.tvePrintTableShadowDescription.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_DESCRIPTION))
        binding.scPrintTableShadow.applyColors(states, thumbColors, trackColors)
        binding.tveFlipArrow.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.tveFlipArrowDescription.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_DESCRIPTION))
        binding.scFlipArrow.applyColors(states, thumbColors, trackColors)
        binding.tveGridCellSizeLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        // The field, sticky-grid switch, seek bar and spinner take their colors from
        // applyCurrentTheme rather than from the state arrays built above.
        binding.etGridCellSize.applyCurrentTheme()
        binding.tveStickyGrid.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.tveStickyGridDescription.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_DESCRIPTION))
        binding.scStickyGrid.applyCurrentTheme()
        binding.tveStickyGridRadius.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.tveStickyGridRadiusDescription.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_DESCRIPTION))
        binding.sbStickyGridRadius.applyCurrentTheme()
        // The preview draws with the map's grid color and a separate color for the stick area
        // around grid lines.
        binding.gsrStickyGridRadius.setColors(ThemeManager.get().getColor(MAP_GRILLE), ThemeManager.get().getColor(SETTINGS_GRID_STICK_AREA))
        binding.tveLineTypeLabel.setTextColor(ThemeManager.get().getColor(SETTINGS_ITEM_LABEL))
        binding.sLineType.applyCurrentTheme()
    }

    /**
     * Called last in onViewCreated, after data and theme are applied; its body is empty.
     */
    private fun settingView() {

    }

    /**
     * Locale changes need no action here, so the callback is empty.
     */
    override fun onLocaleChange(locale: Locale) {}

}
