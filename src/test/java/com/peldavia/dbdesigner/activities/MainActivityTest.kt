/*
 * Robolectric tests of MainActivity's main screen, each building a real activity, with data
 * written straight to the app database before or during the test. start runs the activity through
 * setup and then drains the main looper, and every later check repeats that idle after a click, an
 * event or a recreate, because posted work such as fragment commits only runs then. screen reads
 * whichever fragment sits in frame_container, and count reads the structures counter text, so the
 * tests check what the user sees rather than internal state. Theme and exit checks rely on
 * settings and theme files written before the activity reacts to them.
 */
package com.peldavia.dbdesigner.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.data.db.dao.StructureDAO
import com.peldavia.dbdesigner.data.repositories.structures.StructureDTO
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.events.ChangeTheme
import com.peldavia.dbdesigner.events.CloseDesignerFragmentEvent
import com.peldavia.dbdesigner.fragments.AboutFragment
import com.peldavia.dbdesigner.fragments.StructuresFragment
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup drives create, start and resume. The idle that follows runs whatever those steps
     * posted, so the first fragment and its counter are in place before a test reads them.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    /**
     * Runs the tasks queued on the main looper up to now, so event handling and fragment
     * transactions posted there take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun screen(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.frame_container)
    private fun count(a: MainActivity) = a.findViewById<TextView>(R.id.tvCountStructures).text.toString()
    /**
     * Blocks until the row is saved. The id also feeds the name ("Shop 2" for id 2) and the sort
     * index, and the RDBMS is SQLite.
     */
    private fun addStructure(id: Long) = runBlocking {
        StructureDAO(Db.instance).save(StructureDTO(id, "Shop $id", "", 0, 0, 0, 1.0, id.toInt(), RdbmsTypes.SQLite.id))
    }

    @Test
    fun startsOnStructuresAndRefreshesThemWhenTheDesignerCloses() {
        addStructure(1)
        val a = start().get()
        assertTrue(screen(a) is StructuresFragment)
        assertEquals("1", count(a))

        // Added after the list has already loaded, so the counter can only reach 2 if the screen
        // reloads its structures in response to the close event.
        addStructure(2)
        // A sticky post stays stored on the bus, so a subscriber registering for sticky events
        // still receives it. The idle then lets the reload finish.
        EventBus.getDefault().postSticky(CloseDesignerFragmentEvent())
        idle()
        assertEquals("2", count(a))
        assertEquals(2, a.findViewById<RecyclerView>(R.id.rvContent).adapter!!.itemCount)
    }

    @Test
    fun drawerRowOpensItsScreenWhichSurvivesRecreation() {
        val controller = start()
        // The About row swaps the fragment. recreate then destroys and rebuilds the activity, so
        // the asserts show that the chosen screen and the row highlight are restored instead of
        // falling back to structures.
        controller.get().findViewById<View>(R.id.dmiAbout).performClick()
        idle()
        controller.recreate()
        idle()
        val a = controller.get()
        assertTrue(screen(a) is AboutFragment)
        assertTrue(a.findViewById<View>(R.id.dmiAbout).isSelected)
        assertFalse(a.findViewById<View>(R.id.dmiStructures).isSelected)
    }

    @Test
    fun changeThemeRecoloursTheToolbar() {
        val a = start().get()
        val themes = File(a.applicationInfo.dataDir, "themes").apply { mkdirs() }
        val classic = a.assets.open("themes/Classic.thme").reader().readText()
        // A copy of the bundled Classic theme with only the toolbar colour swapped to black,
        // written to the app data dir, so the toolbar colour alone shows whether this theme was
        // applied.
        File(themes, "Night.thme").writeText(classic.replace("toolbar_bg:#3F51B5", "toolbar_bg:#000000"))
        assertTrue(ThemeManager.get().selectTheme("Night"))

        // No idle follows the post, so the recolouring must already have happened by the time post
        // returns.
        EventBus.getDefault().post(ChangeTheme())
        assertEquals(Color.BLACK, (a.findViewById<View>(R.id.toolbar).background as ColorDrawable).color)
    }

    @Test
    fun backAsksForASecondPressBeforeExit() {
        // Set before start so the activity sees it from creation. The first back press must leave
        // the activity running, and only the second finishes it.
        SettingsWrap.setNeedDoubleTapForExit(true)
        val a = start().get()
        a.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
