/*
 * Shows the app's themes in a horizontal list, where the user can make one the active theme, clone
 * it through a dialog, delete a non-default one, or edit the colours of a non-default one in a
 * collapsible list of colour rows. loadData reads the themes through ThemeH and picks the one
 * whose file name matches ThemeManager's current theme. Selecting a theme updates SettingsWrap and
 * ThemeManager and posts ChangeTheme. A colour pick writes into both currentSelectedTheme and
 * ThemeManager's current theme, then saves the theme file. The updateColors flag decides whether
 * applyTheme repaints the swatches from currentSelectedTheme.
 */
package com.peldavia.dbdesigner.fragments.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldavia.colorpicker.ColorPickerDialog
import com.peldavia.colorpicker.ColorPickerObserver
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.databinding.FragmentSettingsThemeBinding
import com.peldavia.dbdesigner.dialogs.CloneThemeDialog
import com.peldavia.dbdesigner.dialogs.ConfirmationDialog
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.events.ChangeTheme
import com.peldavia.dbdesigner.fragments.BaseFragment
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.helpers.ThemeH
import com.peldavia.dbdesigner.helpers.ToastH
import com.peldavia.dbdesigner.views.ColorExampleItem
import com.peldavia.dbdesigner.views.option_menu.OptionMenu
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Locale
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

class SettingsThemeFragment : BaseFragment(), Lang.OnLocaleChange, ThemesRecyclerViewAdapter.OnItemAction<Theme>, ThemeManager.OnThemeChanged {

    /**
     * Cleared and refilled by loadData, then handed to the adapter as its data.
     */
    private val themes = ArrayList<Theme>()
    private lateinit var adapter: ThemesRecyclerViewAdapter
    /**
     * First assigned in loadData, so reading it before onViewCreated has run throws. Colour edits,
     * save and the delete guard all act on this theme.
     */
    lateinit var currentSelectedTheme: Theme
    /**
     * Set in onCreate so that settingView can pass it to the adapter before loadData runs.
     * loadData then refreshes it from ThemeManager.
     */
    private lateinit var defaultSelectedThemeName: String
    /**
     * This list and the next three grow by one view per row in createColorSelector and are never
     * cleared. applyTheme walks them to recolour rows that already exist.
     */
    private val colorsHeaders  = ArrayList<TextView>()
    private val colorsDescriptions  = ArrayList<TextView>()
    private val colorsSelector  = ArrayList<ColorExampleItem>()
    private val colorsDividers  = ArrayList<View>()
    /**
     * Set true by onItemSelected so that applyTheme repaints every swatch from the newly chosen
     * theme. The colour picker sets it false, so a repaint skips the swatches and leaves the one
     * just picked as it is.
     */
    var updateColors = false

    /**
     * Shared by every swatch. The ThemeKeys value comes from the tag that createColorSelector set
     * on the swatch.
     */
    private val colorPickerClickListener = View.OnClickListener { view ->
        val colorExample = view as ColorExampleItem
        val key: ThemeKeys = colorExample.tag as ThemeKeys
        val bundle = Bundle()
        bundle.putInt("initialColor", colorExample.color)
        bundle.putBoolean("enableBrightness", true)
        // The picker offers an alpha channel only for keys whose isAllowAlpha is true.
        bundle.putBoolean("enableAlpha", key.isAllowAlpha)
        bundle.putBoolean("showIndicator", true)
        bundle.putBoolean("showValue", true)
        bundle.putBoolean("onlyUpdateOnTouchEventUp", false)
        val picker: ColorPickerDialog = ColorPickerDialog.newInstance(bundle, null)
        val observer = object : ColorPickerObserver() {
            override fun onColorPicked(color: Int) {
                colorExample.color = color
                // The colour goes into the edited theme, which is the copy that save writes, and
                // into ThemeManager's current theme, which drives the live UI.
                currentSelectedTheme.setColor(key, color)
                updateColors = false
                ThemeManager.get().currentTheme.setColor(key, color)
                // This notification calls back into onThemeChanged and applyTheme here. Because
                // updateColors is false at that point, the swatches are not touched.
                ThemeManager.get().notifyThemeChanged()
                EventBus.getDefault().post(ChangeTheme())
                // The Boolean result of save is ignored here.
                save()
            }
        }
        picker.show(fragmentManager, observer)
    }

    companion object

    /**
     * Assigned in onCreateView. Every method that touches views depends on it.
     */
    private lateinit var binding: FragmentSettingsThemeBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DbMakerApplication.firebaseAnalytics.logEvent(javaClass.simpleName, Bundle())
        // onLocaleChange is empty, so of the two registrations only the theme one has an effect.
        Lang.get().addObserver(this)
        ThemeManager.get().addObserverWithKey(this)
        defaultSelectedThemeName = ThemeManager.get().getCurrentTheme().fileName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment manager adds the root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_theme, container, false)
        return binding.root
    }

    /**
     * Builds one row (header, description, colour swatch and bottom divider) in its own
     * ConstraintLayout and appends it to lloThemeColors. It also records each view in the matching
     * list. The colours and sizes are passed in by the caller, so they are read once for the whole
     * batch of rows.
     */
    private fun createColorSelector(
        key: ThemeKeys,
        sizeColorPicker: Int,
        heightDivider: Int,
        colorTitle: Int,
        colorDescription: Int,
        colorDivider: Int
    ) {
        val constraintLayout = ConstraintLayout(requireContext())
        // A minimum height is set and the height wraps content, so a long description can make the
        // row taller.
        constraintLayout.minHeight = getDimension(R.dimen.settings_item_default_height).roundToInt()
        constraintLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        constraintLayout.setPadding(getDimension(R.dimen.settings_item_left_margin).roundToInt(), 0, getDimension(R.dimen.settings_item_right_margin).roundToInt(), 0)
        val tveHeader = TextView(context)
        tveHeader.id = View.generateViewId()
        tveHeader.text = getString(key.label)
        tveHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.settings_item_title_text_size))
        tveHeader.setTextColor(colorTitle)
        // A width of 0 means match constraints: the header stretches from the parent's start to
        // the swatch.
        tveHeader.layoutParams = ConstraintLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        constraintLayout.addView(tveHeader)
        colorsHeaders.add(tveHeader)


        val tveDescription = TextView(context)
        tveDescription.id = View.generateViewId()
        tveDescription.text = LangH.getLocaledString(key.description)
        tveDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.settings_item_description_text_size))
        tveDescription.setTextColor(colorDescription)
        tveDescription.layoutParams = ConstraintLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        constraintLayout.addView(tveDescription)
        colorsDescriptions.add(tveDescription)

        val cviColorPicker = ColorExampleItem(context)
        cviColorPicker.id = View.generateViewId()
        cviColorPicker.tag = key
        cviColorPicker.color = currentSelectedTheme.getColor(key)
        // Only keys that have a background key set colorBackground. For those, the swatch also
        // shows the theme's colour for that other key.
        key.background?.let {
            cviColorPicker.colorBackground = currentSelectedTheme.getColor(it)
        }
        cviColorPicker.layoutParams = ConstraintLayout.LayoutParams(sizeColorPicker, sizeColorPicker)
        constraintLayout.addView(cviColorPicker)
        colorsSelector.add(cviColorPicker)

        val vDivider = View(context)
        vDivider.id = View.generateViewId()
        vDivider.setBackgroundColor(colorDivider)
        vDivider.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, heightDivider)
        constraintLayout.addView(vDivider)
        colorsDividers.add(vDivider)

        binding.lloThemeColors.addView(constraintLayout)

        // The ConstraintSet is cloned from the layout after all four children have been added, so
        // each generated id is already present.
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)

        // The header and description form a chain between the swatch's top and bottom, to the left
        // of the swatch.
        constraintSet.connect(tveHeader.id, ConstraintSet.BOTTOM, tveDescription.id, ConstraintSet.TOP, 0)
        constraintSet.connect(tveHeader.id, ConstraintSet.END, cviColorPicker.id, ConstraintSet.START, 0)
        constraintSet.connect(tveHeader.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        constraintSet.connect(tveHeader.id, ConstraintSet.TOP, cviColorPicker.id, ConstraintSet.TOP, 0)

        constraintSet.connect(tveDescription.id, ConstraintSet.BOTTOM, cviColorPicker.id, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(tveDescription.id, ConstraintSet.END, cviColorPicker.id, ConstraintSet.START, 0)
        constraintSet.connect(tveDescription.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        constraintSet.connect(tveDescription.id, ConstraintSet.TOP, tveHeader.id, ConstraintSet.BOTTOM, 0)

        // The swatch is pinned to the parent's top, bottom and end, so it sits vertically centred
        // at the right edge of the row.
        constraintSet.connect(cviColorPicker.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(cviColorPicker.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        constraintSet
            .connect(cviColorPicker.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)

        // The divider is pinned to the bottom edge, so it marks the boundary with the next row.
        constraintSet.connect(vDivider.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
        constraintSet.connect(vDivider.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(vDivider.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)


        constraintSet.applyTo(constraintLayout)

        cviColorPicker.setOnClickListener(colorPickerClickListener);


    }


    override fun onViewCreated(view: View,  savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)

        // The order matters. settingView creates the adapter that loadData fills, and loadData
        // sets the currentSelectedTheme that customColorSetting reads.
        settingView()
        setActions()
        loadData()
        customColorSetting(currentSelectedTheme)
        applyTheme()
    }



    override fun onResume() {
        super.onResume()
        // Registers again on every resume, on top of the registration made in onCreate.
        ThemeManager.get().addObserverWithKey(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu is cleared first, so only this screen's items appear.
        menu.clear()
        val inflater: MenuInflater? = activity?.menuInflater
        inflater?.inflate(R.menu.menu_settings_theme, menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On an OK result from CloneThemeDialog the theme list is read from disk again.
        if (requestCode == CloneThemeDialog.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loadData()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_create_theme -> {
                val selectedTheme: Theme = currentSelectedTheme
                // The new theme is cloned from the selected one, and this fragment receives the
                // result in onActivityResult.
                val dialog: CloneThemeDialog = CloneThemeDialog.newInstance(selectedTheme.fileName, selectedTheme.isDefault, Bundle(), this)
                dialog.show(fragmentManager)
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Writes the selected theme to dataDir/themeFolder/fileName.themeExtension, replacing any
     * existing file. The result is whatever ThemeH.uploadThemeIntoStream reports.
     */
    fun save(): Boolean {
        val path = requireContext().applicationInfo.dataDir + "/" + ThemeH.themeFolder + "/" +
                currentSelectedTheme.fileName + "." + ThemeH.themeExtension
        val file = File(path)
        val stream: OutputStream = FileOutputStream(file)
        val success: Boolean = ThemeH.uploadThemeIntoStream(stream, currentSelectedTheme)
        stream.close()
        return success
    }

    fun setActions() {
        binding.lloColorsHeader.setOnClickListener {
            // The header works as a toggle: it shows or hides the colour list and flips the arrow
            // icon.
            if (binding.lloThemeColors.visibility == View.GONE) {
                binding.lloThemeColors.visibility = View.VISIBLE
                binding.ivOpen.setImageResource(R.drawable.ic_arrow_up)
                // Rows are built only on the first expansion, while the container is still empty.
                // Later expansions just show the rows that already exist.
                if (binding.lloThemeColors.childCount == 0) {
                    // Converted once and shared by all rows. For example, a 25dp swatch comes out
                    // as about 75px on a 3x-density screen.
                    val sizeColorPicker: Int = U.convertDpToPixels(25f)
                    val heightDivider: Int = U.convertDpToPixels(1f)
                    val colorTitle: Int = ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL)
                    val colorDescription: Int = ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_DESCRIPTION)
                    val colorDivider: Int = ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_DIVIDER)

                    // One row per ThemeKeys value, in declaration order.
                    for (key in ThemeKeys.values()) {
                        createColorSelector(key, sizeColorPicker, heightDivider, colorTitle, colorDescription, colorDivider)
                    }
                }
            } else {
                binding.lloThemeColors.visibility = View.GONE
                binding.ivOpen.setImageResource(R.drawable.ic_arrow_down)
            }
        }
    }

    private fun loadData() {
        themes.clear()
        val context = requireContext()
        // Rereading from disk picks up themes added by the clone dialog or removed by a delete.
        themes.addAll(ThemeH.getThemes(context, true, true))
        defaultSelectedThemeName = ThemeManager.get().currentTheme.fileName
        // The function first throws if no loaded theme has the current theme's file name.
        currentSelectedTheme = themes.first { it.fileName == defaultSelectedThemeName }
        adapter.setData(themes)
        adapter.notifyDataSetChanged()
    }

    private fun settingView() {
        // The adapter is given the name of the theme to highlight. onItemSelected later updates
        // this name.
        adapter = ThemesRecyclerViewAdapter(defaultSelectedThemeName)
        adapter.itemActionListener = this
        binding.rvThemesList.adapter = adapter
        // The theme list scrolls horizontally.
        binding.rvThemesList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onItemSelected(theme: Theme) {
        // Makes the next applyTheme repaint the swatches from the new theme.
        updateColors = true
        currentSelectedTheme = theme
        adapter.defaultSelectedName = currentSelectedTheme.fileName
        // The choice is persisted, and then the theme is made active in ThemeManager.
        SettingsWrap.setSelectedTheme(theme.fileName)
        ThemeManager.get().selectTheme(theme.fileName, true)
        // The activity re-colours its own bars and drawer on this event.
        EventBus.getDefault().post(ChangeTheme())
        // The colour editor is shown or hidden depending on whether the new theme is a default
        // one.
        customColorSetting(theme)

    }

    override fun onLocaleChange(locale: Locale) {
    }


    override fun onItemMoreOptions(view: View, theme: Theme) {
        val menu: OptionMenu = OptionMenu(view.context)
        menu.addItem(R.id.themes_item_delete, R.drawable.ic_delete, R.string.theme_item_option_menu_delete) { itemPosition ->
            if (currentSelectedTheme.fileName == theme.fileName) {
                ToastH.showToast(requireContext(), R.string.delete_current_theme, R.drawable.ic_stop)
            } else {
                val dialog: ConfirmationDialog = ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.dialog_delete_theme_question))
                dialog.setDialogButtonsOk {
                    dialog.dismiss()
                    // For a default theme the confirmation still appears, but pressing OK deletes
                    // nothing.
                    if (!theme.isDefault) {
                        val path = requireContext().applicationInfo.dataDir + "/" + ThemeH.themeFolder + "/" +
                                theme.fileName + "." + ThemeH.themeExtension
                        val file = File(path)
                        // The file is removed at the same path that save uses, and then the list
                        // is reloaded.
                        file.delete()
                        loadData()
                        adapter.notifyDataSetChanged()
                    }
                }
                dialog.show(childFragmentManager)
            }
        }
        menu.show(view)
    }

    /**
     * Default themes hide both the header and the list and reset the arrow, so they cannot be
     * edited. For other themes only the header is made visible, and the list keeps its last
     * expanded or collapsed state.
     */
    private fun customColorSetting(theme: Theme) {
        if (theme.isDefault) {
            binding.lloColorsHeader.visibility = View.GONE
            binding.lloThemeColors.visibility = View.GONE
            binding.ivOpen.setImageResource(R.drawable.ic_arrow_down)
        } else {
            binding.lloColorsHeader.visibility = View.VISIBLE
        }
    }

    /**
     * ThemeManager callback. It is also reached through notifyThemeChanged after a colour pick.
     */
    override fun onThemeChanged(theme: Theme) {
        applyTheme()
    }


    /**
     * Headers, labels and dividers take their colours from ThemeManager's active theme. The
     * swatches take theirs from currentSelectedTheme, and only while updateColors is true.
     */
    private fun applyTheme() {
        binding.tveHeadColorTheme.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))
        binding.vHeadColorTheme.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))

        binding.tveHeadColor.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))
        binding.vHeadColor.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))
        binding.ivOpen.setColorFilter(ThemeManager.get().getColor(ThemeKeys.SETTINGS_GROUP_HEAD))

        colorsHeaders.forEach {
            it.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_LABEL))
        }
        colorsDescriptions.forEach {
            it.setTextColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_DESCRIPTION))
        }

        if (updateColors) {
            colorsSelector.forEach {
                val key: ThemeKeys = it.tag as ThemeKeys
                it.color = currentSelectedTheme.getColor(key)
                key.background?.let { colorKey ->
                    it.colorBackground = currentSelectedTheme.getColor(colorKey)
                }
            }
        }

        colorsDividers.forEach {
            it.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_ITEM_DIVIDER))
        }
    }


}
