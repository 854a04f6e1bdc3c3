/*
 * Drives MainActivity's settings screen under Robolectric. open builds one activity per test on
 * its first call, after FreshInstall.reset, then clicks the drawer row, selects a ViewPager tab
 * and returns that page's view. Tests change a setting through the page or a dialog, then check
 * that SettingsWrap, ThemeManager, the database or the visible UI shows the change. settings, page
 * and dialog are getters that look fragments up on each call instead of caching them. customTheme
 * writes a .thme file into the app's themes directory, built from the bundled Classic theme, and
 * tearDown destroys the activity and resets the install state again.
 */
package com.peldavia.dbdesigner.fragments.settings

import com.peldavia.dbdesigner.FreshInstall
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.peldavia.colorpicker.ColorPickerDialog
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.activities.MainActivity
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.data.db.dao.ColorDAO
import com.peldavia.dbdesigner.dialogs.ChangeLanguageDialog
import com.peldavia.dbdesigner.dialogs.CloneThemeDialog
import com.peldavia.dbdesigner.dialogs.ConfirmationDialog
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.views.GridStickRadius
import com.peldavia.dbdesigner.views.plaine_view.PlaneView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import java.io.File

/** The settings screen, opened from the drawer as a user does; one test a job. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Created by the first open call of a test and destroyed in tearDown.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val a get() = controller.get()
    /**
     * Throws NoSuchElementException when the settings screen is not open.
     */
    private val settings get() = a.supportFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The directory is created on each access if it is missing, so customTheme can be called
     * before open.
     */
    private val themesDir get() = File(app.applicationInfo.dataDir, "themes").apply { mkdirs() }
    /**
     * The list order follows the tab order (0 General, 1 Interface, 2 Map, 3 Theme), because page
     * uses the tab index into this list.
     */
    private val pages = listOf(SettingsGeneralFragment::class, SettingsInterfaceFragment::class, SettingsMapFragment::class, SettingsThemeFragment::class)
    /**
     * Finds the page by class among the child fragments, not by pager position.
     */
    private fun page(tab: Int) = settings.childFragmentManager.fragments.first { pages[tab].isInstance(it) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun open(tab: Int): View {
        // Only the first call resets the install state and builds the activity; later calls reuse
        // the same activity and just reopen the screen and tab.
        if (!::controller.isInitialized) {
            FreshInstall.reset()
            controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        }
        a.findViewById<View>(R.id.dmiSettings).performClick()
        idle()
        // Setting currentItem selects the tab, and the idle that follows lets its fragment attach
        // before page reads it.
        a.findViewById<ViewPager>(R.id.vpContent).currentItem = tab
        idle()
        return page(tab).requireView()
    }
    /**
     * Searches the settings fragment's children and their children, and takes the last fragment of
     * type T. It throws if none is attached.
     */
    private inline fun <reified T : Fragment> dialog(): T =
        settings.childFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.last { it is T } as T
    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick().also { idle() }
    /**
     * Writes "base_theme:Classic", then each given key:value pair ending in CRLF, then Classic's
     * own lines minus any that start with an overridden key. For example, customTheme("Night",
     * "toolbar_bg" to "#000000") writes Classic's lines with its toolbar_bg line replaced by
     * toolbar_bg:#000000.
     */
    private fun customTheme(name: String, vararg colors: Pair<String, String>) = File(themesDir, "$name.thme").apply {
        writeText("base_theme:Classic\r\n" + colors.joinToString("") { "${it.first}:${it.second}\r\n" } +
                app.assets.open("themes/Classic.thme").reader().readText().lines().filter { l -> colors.none { l.startsWith(it.first + ":") } }.joinToString("\n"))
    }
    /**
     * Throws ClassCastException if the toolbar background is not a ColorDrawable.
     */
    private fun toolbarColor() = (a.findViewById<View>(R.id.toolbar).background as ColorDrawable).color

    @After
    fun tearDown() {
        // Only tears down an activity that open actually built.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        FreshInstall.reset()
    }

    @Test
    fun generalSwitchesAndAutosavePeriodReachTheirReaders() {
        val page = open(0)
        // Both switches are flipped from their defaults; the back press below depends on double
        // tap now being off.
        click(page, R.id.scDoubleTapForExit)
        click(page, R.id.scQuestionsBeforeDelete)
        val period = page.findViewById<EditText>(R.id.etAutosavePeriod)
        // The setting follows the text as it changes, with no save step. 5 comes back as 10, while
        // 60 is kept as typed.
        period.setText("5")
        assertEquals(10, SettingsWrap.getAutosavePeriod())
        period.setText("60")
        assertEquals(60, SettingsWrap.getAutosavePeriod())
        assertFalse(SettingsWrap.isShowQuestionBeforeDelete())
        // Without the double tap, a single back leaves the app.
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun languageChoiceIsStoredAndTheScreensAndDrawerReadItsTexts() {
        val tabs = open(0).let { a.findViewById<TabLayout>(R.id.tlTabs) }
        // On a fresh install the tab titles are English.
        assertEquals(listOf("General", "Interface", "Map", "Theme"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        click(open(0), R.id.tvLanguage)
        val d = dialog<ChangeLanguageDialog>().requireView()
        // The language rows are tagged by index; tag 2 is the row that leads to the locale "uk"
        // checked below.
        d.findViewWithTag<View>(2).performClick()
        click(d, R.id.dialog_button_save)
        // After the save, the locale, the application's resources, the language row, the toolbar
        // title and the drawer labels all read Ukrainian text, without the test recreating the
        // activity.
        assertEquals("uk", Lang.get().locale.language)
        assertEquals("Налаштування", a.application.getString(R.string.settings_title))
        assertEquals("Українська", open(0).findViewById<android.widget.TextView>(R.id.tvLanguage).text.toString())
        assertEquals("Налаштування", a.findViewById<Toolbar>(R.id.toolbar).title.toString())
        assertEquals("Резервні копії", a.findViewById<View>(R.id.dmiBackups).findViewById<android.widget.TextView>(R.id.tvLabel).text.toString())
    }

    @Test
    fun interfaceRowsSaveAndPreviewTheCompactColumnProperties() {
        val page = open(1)
        click(page, R.id.lloShowZoomButtons)
        // Tapping this row switches the setting away from its default.
        click(page, R.id.lloCompactColumnProp)
        assertFalse(SettingsWrap.isShowZoomButtons())
        // Compact is the default, so the tap opens the six separate property rows.
        assertFalse(SettingsWrap.isCompactColumnProperties())
        // With compact off, the single compact row is hidden and the separate rows, such as
        // primary key, are shown.
        assertEquals(View.GONE, page.findViewById<View>(R.id.trCompactProperties).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.trPrimaryKey).visibility)
    }

    @Test
    fun mapGridSettingsReachTheCanvas() {
        val page = open(2)
        // A typed cell size of 2500 gives a grid step of 1000 in a newly built PlaneView.
        page.findViewById<EditText>(R.id.etGridCellSize).setText("2500")
        click(page, R.id.scStickyGrid)
        val radius = page.findViewById<SeekBar>(R.id.sbStickyGridRadius)
        // Setting progress in code does not end a drag, so onStopTrackingTouch is called by hand;
        // only then do the stored radius and the preview read 25.
        radius.progress = 25
        shadowOf(radius).onSeekBarChangeListener.onStopTrackingTouch(radius)
        assertEquals(1000, PlaneView(a, Robolectric.buildAttributeSet().build()).grilleStep)
        assertTrue(SettingsWrap.getStickGrid())
        assertEquals(25, SettingsWrap.getStickGridRadius())
        assertEquals(25, page.findViewById<GridStickRadius>(R.id.gsrStickyGridRadius).radius)
    }

    @Test
    fun selectingAThemeRecoloursTheAppAtOnce() {
        // Night is Classic with a black toolbar background.
        customTheme("Night", "toolbar_bg" to "#000000")
        val list = open(3).findViewById<RecyclerView>(R.id.rvThemesList)
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null. Position 1 is the custom theme, placed
        // after the one entry a fresh install lists.
        list.measure(0, 0); list.layout(0, 0, 2000, 400)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("Night", ThemeManager.get().currentTheme.fileName)
        assertEquals("Night", SettingsWrap.getSelectedTheme())
        // The toolbar in the open activity turns black at once.
        assertEquals(Color.BLACK, toolbarColor())
    }

    @Test
    fun cloningAThemeWritesAnEditableCopyBasedOnIt() {
        open(3)
        // The menu action is invoked directly on the page fragment rather than through the
        // toolbar.
        page(3).onOptionsItemSelected(RoboMenuItem(R.id.action_create_theme))
        idle()
        val d = dialog<CloneThemeDialog>().requireView()
        d.findViewById<EditText>(R.id.etThemeName).setText("Mine")
        click(d, R.id.dialog_button_save)
        assertTrue(File(themesDir, "Mine.thme").readText().startsWith("base_theme:Classic"))
        // Opening the tab again shows the copy next to the bundled theme, 2 entries.
        assertEquals(2, open(3).findViewById<RecyclerView>(R.id.rvThemesList).adapter!!.itemCount)
    }

    @Test
    fun editingACustomThemeColourSavesItAndRecolours() {
        customTheme("Mine")
        // Mine is selected before the page opens, so the page lists its colours and allows
        // editing.
        ThemeManager.get().selectTheme("Mine")
        val page = open(3)
        // The header expands the colour rows, whose swatches are tagged with their ThemeKeys.
        click(page, R.id.lloColorsHeader)
        // A row's label and description are the first two views beside its swatch.
        fun texts(key: ThemeKeys) = (page.findViewWithTag<View>(key).parent as ViewGroup).let { r -> List(2) { (r.getChildAt(it) as TextView).text.toString() } }
        assertEquals("Color label backups item connected", texts(ThemeKeys.BACKUPS_ITEM_CONNECTED)[0])
        assertEquals("Map table border", texts(ThemeKeys.MAP_TABLE_BORDER)[1])
        page.findViewWithTag<View>(ThemeKeys.TOOLBAR_BACKGROUND).performClick()
        idle()
        val picker = dialog<ColorPickerDialog>().requireView()
        // FF102030 is alpha FF with red 0x10, so the red field shows 16.
        picker.findViewById<EditText>(R.id.etHex).setText("FF102030")
        assertEquals("16", picker.findViewById<EditText>(R.id.etR).text.toString())
        click(picker, R.id.dialog_button_save)
        assertEquals(Color.parseColor("#102030"), toolbarColor())
        // The colour is written without the FF alpha, as #102030.
        assertTrue(File(themesDir, "Mine.thme").readText().contains("toolbar_bg:#102030"))
    }

    @Test
    fun deletingACustomThemeRemovesItsFile() {
        val file = customTheme("Old")
        val list = open(3).findViewById<RecyclerView>(R.id.rvThemesList)
        list.measure(0, 0); list.layout(0, 0, 2000, 400)
        // The more button opens a popup window; the shadow application hands back the latest one,
        // so its delete item can be clicked.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivMore).performClick()
        shadowOf(a.application).latestPopupWindow.contentView.findViewById<View>(R.id.themes_item_delete).performClick()
        idle()
        click(dialog<ConfirmationDialog>().requireView(), R.id.dialog_button_save)
        assertFalse(file.exists())
        // The list shrinks back to the single bundled theme.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aColourAddedToThePaletteIsSavedAndShownNextTime() {
        customTheme("Mine")
        ThemeManager.get().selectTheme("Mine")
        val page = open(3)
        click(page, R.id.lloColorsHeader)
        val swatch = page.findViewWithTag<View>(ThemeKeys.TOOLBAR_BACKGROUND)
        swatch.performClick()
        idle()
        // The palette count before the add, so the test does not depend on how many colours a
        // fresh install holds.
        val before = ColorDAO(Db.instance).getAll().size
        click(dialog<ColorPickerDialog>().requireView(), R.id.ivButtonAddColor)
        // The colour is saved off the main thread.
        repeat(500) { if (ColorDAO(Db.instance).getAll().size == before) { Thread.sleep(20); idle() } }
        assertEquals(before + 1, ColorDAO(Db.instance).getAll().size)
        // Cancelling and tapping the swatch again starts a new picker, which reads the palette
        // again.
        click(dialog<ColorPickerDialog>().requireView(), R.id.dialog_button_cancel)
        swatch.performClick()
        idle()
        // The palette is read off the main thread when the picker starts.
        val list = dialog<ColorPickerDialog>().requireView().findViewById<RecyclerView>(R.id.rvColors)
        val palette = list.adapter!!
        repeat(500) { if (palette.itemCount == 0) { Thread.sleep(20); idle() } }
        assertEquals(before + 1, palette.itemCount)
        // Swiping a colour up removes it.
        list.measure(0, 0)
        list.layout(0, 0, 2000, 200)
        // ItemTouchHelper is an ItemDecoration, so it is found among the list's decorations;
        // single() requires exactly one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The private mCallback is read by reflection so onSwiped can be called directly with UP,
        // without playing a touch gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.UP)
        // Polls until the database count drops back to the count before the add.
        repeat(500) { if (ColorDAO(Db.instance).getAll().size > before) { Thread.sleep(20); idle() } }
        assertEquals(before, ColorDAO(Db.instance).getAll().size)
        assertEquals(before, palette.itemCount)
    }
}
