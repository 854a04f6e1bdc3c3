/*
 * Drives the structures list that MainActivity shows at start, under Robolectric. Structures are
 * created, edited, cloned, deleted, reordered and opened through the list's rows, popup menus and
 * dialogs. Dialogs are found by fragment tag, and names are read from bound view holders. Results
 * are checked on screen and through StructureH and DBStructure. Each wait goes through waitFor,
 * which advances the main looper until a condition holds. start() builds a fresh activity before
 * each test.
 */
package com.peldavia.dbdesigner.fragments

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.activities.ContentActivity
import com.peldavia.dbdesigner.activities.MainActivity
import com.peldavia.dbdesigner.entities.Column
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Key
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.enums.KeyType
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.helpers.StructureH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The structures list as the app starts it: MainActivity shows StructuresFragment, and every step
 * goes through its views and dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class StructuresTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The activity and the list are re-read on each use, so they always reflect the current
     * controller.
     */
    private val activity get() = controller.get()
    private val list get() = activity.findViewById<RecyclerView>(R.id.rvContent)

    @Before
    fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Runs the main looper, and waits for the dialogs' background work, until done() holds. */
    private fun waitFor(done: () -> Boolean) {
        // At most 200 rounds, each of 20 ms virtual looper time and 10 ms real sleep. That gives
        // about 2 s of real waiting before the test fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The check runs after idling, so a condition that is already true still advances the
            // looper once.
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * One looper round, used after each action to let posted work run.
     */
    private fun settle() = waitFor { true }

    /** The names the list shows, top to bottom. */
    private fun names(): List<String> = (0 until list.adapter!!.itemCount).map {
        // Only laid-out rows have holders, and the !! fails for any position that is not bound.
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvName).text.toString()
    }

    private fun row(name: String): View {
        val i = names().indexOf(name)
        // The message lists the names shown, so a missing row is easy to see.
        assertTrue("$name in ${names()}", i >= 0)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun dialog(tag: String, fragment: Fragment = structures()): Dialog {
        // Depending on who shows the dialog, it is registered in the fragment's child manager or
        // in its parent's, so both are searched by tag.
        waitFor { (fragment.childFragmentManager.findFragmentByTag(tag) ?: fragment.parentFragmentManager.findFragmentByTag(tag)) != null }
        val f = (fragment.childFragmentManager.findFragmentByTag(tag) ?: fragment.parentFragmentManager.findFragmentByTag(tag)) as DialogFragment
        // The fragment can exist before its content is ready, so the looper is run once more.
        settle()
        return f.dialog!!
    }

    private fun structures() = activity.supportFragmentManager.fragments.filterIsInstance<StructuresFragment>().single()

    private fun Dialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick().also { settle() }

    private fun menu(name: String, item: Int) {
        row(name).findViewById<View>(R.id.ivMoreOptions).performClick()
        // The more-options icon opens a popup window, and the item is clicked in the latest popup
        // recorded for the application.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(item).performClick()
        settle()
    }

    /**
     * rdbmsPosition is a spinner position. The tests show 0 giving SQLite, 1 MySQL and 2
     * PostgreSQL.
     */
    private fun create(name: String, rdbmsPosition: Int) {
        activity.findViewById<View>(R.id.fabAddStructure).performClick()
        val d = dialog("CreateEditStructureDialog")
        d.type(R.id.etStructureName, name)
        d.type(R.id.etStructureDescription, "about $name")
        d.findViewById<Spinner>(R.id.sRdbmsType).setSelection(rdbmsPosition)
        // Runs the looper so the spinner's selection takes effect before save.
        settle()
        d.click(R.id.dialog_button_save)
    }

    @Test
    fun createsStructuresAndRefusesAnEmptyName() {
        create("shop", 1)
        waitFor { names() == listOf("shop") }
        create("blog", 2)
        waitFor { names() == listOf("shop", "blog") }
        assertEquals(listOf(RdbmsTypes.MySQL, RdbmsTypes.PostgreSQL), StructureH.allStructures.map { it.rdbms })
        assertEquals("about blog", row("blog").findViewById<TextView>(R.id.tvDescription).text.toString())
        // The structure count is shown in the drawer, which is opened to read it.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        waitFor { activity.findViewById<TextView>(R.id.tvCountStructures).text.toString() == "2" }

        activity.findViewById<View>(R.id.fabAddStructure).performClick()
        val d = dialog("CreateEditStructureDialog")
        // Saving with an empty name shows a toast, keeps the dialog open and stores nothing.
        d.click(R.id.dialog_button_save)
        assertEquals(activity.getString(R.string.name_not_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(d.isShowing)
        assertEquals(2, StructureH.getCountAll())
    }

    @Test
    fun editsAndDeletesFromTheEditDialog() {
        create("shop", 0)
        waitFor { names() == listOf("shop") }
        menu("shop", R.id.edit_structure)
        val d = dialog("CreateEditStructureDialog")
        waitFor { d.findViewById<EditText>(R.id.etStructureName).text.toString() == "shop" }
        // In edit mode the RDBMS spinner is hidden, so the SQLite type chosen at creation stays.
        assertEquals(View.GONE, d.findViewById<View>(R.id.sRdbmsType).visibility)
        d.type(R.id.etStructureName, "store")
        d.type(R.id.etStructureDescription, "sells")
        d.click(R.id.dialog_button_save)
        waitFor { names() == listOf("store") }
        assertEquals("sells", row("store").findViewById<TextView>(R.id.tvDescription).text.toString())
        assertEquals(RdbmsTypes.SQLite, StructureH.allStructures.single().rdbms)

        // With the question turned on, delete in the edit dialog opens confirmDialog, which is
        // found from the edit dialog's fragment.
        SettingsWrap.setShowQuestionBeforeDelete(true)
        menu("store", R.id.edit_structure)
        dialog("CreateEditStructureDialog").click(R.id.dialog_button_delete)
        dialog("confirmDialog", structures().parentFragmentManager.findFragmentByTag("CreateEditStructureDialog")!!)
            .click(R.id.dialog_button_save)
        waitFor { names().isEmpty() }
        assertEquals(0, StructureH.getCountAll())
    }

    @Test
    fun clonesWithNewIdsAndTheSameLinks() {
        create("shop", 1)
        waitFor { names() == listOf("shop") }
        // Builds users and orders with a foreign key orders.user_id to users.id directly in the
        // model, then saves it without the designer.
        val src = DBStructure.getEntityFull(StructureH.allStructures.single().id)
        val int = src.rdbms.getDataTypeBySqlLabel("Int")
        // Ids 1 and 2 are set by hand so the clone can be checked for new ids.
        val users = Table("users", 0f, 0f).also { it.id = 1; src.tables.add(it) }
        val usersId = Column(0, "id", int).also { it.id = 1; it.tableId = 1; it.keyPrim = Key(KeyType.PRIMARY); users.columns.add(it) }
        val orders = Table("orders", 0f, 0f).also { it.id = 2; src.tables.add(it) }
        Column(0, "user_id", int).also {
            it.id = 2; it.tableId = 2; orders.columns.add(it)
            it.keyFor = Key(KeyType.FOREIGN).apply { keyTable = users; keyColumn = usersId; primTableId = 1; primColumnId = 1 }
        }
        StructureH.save(src)

        menu("shop", R.id.clone_structure)
        val d = dialog("CloneStructureDialog")
        assertEquals("shop", d.findViewById<EditText>(R.id.etStructureName).text.toString())
        d.type(R.id.etStructureName, "shop copy")
        d.click(R.id.dialog_button_save)
        waitFor { names() == listOf("shop", "shop copy") }

        val copy = DBStructure.getEntityFull(StructureH.allStructures[1].id)
        assertEquals(listOf("users", "orders"), copy.tables.map { it.name })
        // No table or column of the copy keeps id 1 or 2. The foreign key still resolves to the
        // copy's own users table and its id column.
        assertTrue(copy.tables.none { it.id == 1L || it.id == 2L })
        assertTrue(copy.tables.flatMap { it.columns }.none { it.id == 1L || it.id == 2L })
        val fk = copy.tables[1].columns.single().keyFor!!
        assertEquals(copy.tables[0].id, fk.keyTable!!.id)
        assertEquals(copy.tables[0].columns.single().id, fk.keyColumn!!.id)
        // The source still has its two tables after cloning.
        assertEquals(2, DBStructure.getEntityFull(src.id).tables.size)
    }

    @Test
    fun deletesFromTheMenuAfterAsking() {
        create("shop", 0)
        create("blog", 0)
        waitFor { names() == listOf("shop", "blog") }
        SettingsWrap.setShowQuestionBeforeDelete(true)
        menu("shop", R.id.delete_structure)
        dialog("confirmDialog").click(R.id.dialog_button_save)
        waitFor { names() == listOf("blog") }

        // With the question turned off, delete acts at once and no dialog appears.
        SettingsWrap.setShowQuestionBeforeDelete(false)
        menu("blog", R.id.delete_structure)
        waitFor { names().isEmpty() }
        assertEquals(0, StructureH.getCountAll())
    }

    @Test
    fun reordersByDragging() {
        create("a", 0)
        create("b", 0)
        waitFor { names() == listOf("a", "b") }
        // Finds the list's ItemTouchHelper among its decorations and takes its private callback by
        // reflection. It then calls onMove directly instead of simulating a drag gesture.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        settle()
        // The new order is stored as soon as the move happens.
        assertEquals(listOf("b", "a"), StructureH.allStructures.map { it.name })
        // The next reload shows the stored order.
        create("c", 0)
        waitFor { names().size == 3 }
        assertEquals(listOf("b", "a", "c"), names())
    }

    @Test
    fun rowsBoundAfterScrollingShowTheirDescriptionFolded() {
        create("s0", 0)
        waitFor { list.adapter!!.itemCount == 1 }
        val first = DBStructure.getEntityFull(StructureH.allStructures.single().id)
        // Saves 18 clones with consecutive ids and sortIdx values. Creating s19 then reloads the
        // list, giving 20 rows.
        for (i in 1..18) StructureH.save(first.clone().also { it.id = first.id + i; it.name = "s$i"; it.sortIdx = first.sortIdx + i })
        create("s19", 0)
        waitFor { list.adapter!!.itemCount == 20 }
        val expanded = (0 until list.childCount).map { list.getChildAt(it) }
        // Expands every row that is currently laid out.
        expanded.forEach { it.findViewById<View>(R.id.ivOpen).performClick() }
        assertEquals(View.VISIBLE, expanded[0].findViewById<View>(R.id.tvDescription).visibility)

        // Scrolling down a step at a time binds the expanded rows' holders to later structures.
        while (list.canScrollVertically(1)) list.scrollBy(0, 100)
        settle()
        val shown = (0 until list.childCount).map { list.getChildAt(it) }
        // At least one holder was reused for a later structure, so the check below covers
        // rebinding and not only new rows.
        assertTrue(shown.any { it in expanded })
        shown.forEach { assertEquals(View.GONE, it.findViewById<View>(R.id.tvDescription).visibility) }
    }

    @Test
    fun opensTheDesignerAndClosesBackToTheList() {
        create("shop", 0)
        waitFor { names() == listOf("shop") }
        // The click only records the intent. The designer is then built from it by hand.
        row("shop").findViewById<View>(R.id.clItemContent).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, intent.component!!.className)

        val content = Robolectric.buildActivity(ContentActivity::class.java, intent).setup()
        settle()
        // The designer hides the app bar and runs without an action bar.
        assertEquals(View.GONE, content.get().findViewById<View>(R.id.abl).visibility)
        assertEquals(null, content.get().supportActionBar)
        val designer = content.get().supportFragmentManager.findFragmentById(R.id.frame_container)
        assertTrue(designer is DesignerFragment)
        // The designer loaded the structure whose row was clicked.
        assertEquals(StructureH.allStructures.single().id, DBStructure.get().id)

        // Back finishes the designer, and the list still shows the structure.
        content.get().onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(content.get().isFinishing)
        assertEquals(listOf("shop"), names())
    }
}
