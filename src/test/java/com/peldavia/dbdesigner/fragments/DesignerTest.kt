/*
 * Drives the database designer under Robolectric the way a user would. Each test seeds one
 * structure row, opens MainActivity, taps that row and starts ContentActivity from the intent the
 * tap recorded. Helpers type into dialogs and click views. They tap and drag on the PlaneView
 * after turning model coordinates into screen coordinates. Results are read back from
 * DBStructure.get() or from the database. Every step ends in await, which advances the main looper
 * so posted work and dialogs settle before the next step. Each designer controller started is kept
 * in opened so the teardown can destroy it and end the static MementoHelper.
 */
package com.peldavia.dbdesigner.fragments

import com.peldavia.dbdesigner.FreshInstall
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.animatedcheckbox.AnimatedCheckBox
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.Settings
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.activities.ContentActivity
import com.peldavia.dbdesigner.activities.MainActivity
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.dialogs.export_sql.ExportSqlDialog
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.ConstraintActionType
import com.peldavia.dbdesigner.memento.MementoHelper
import com.peldavia.dbdesigner.utils.SharedSettings
import com.peldavia.dbdesigner.views.hint.HintManager
import com.peldavia.dbdesigner.views.plaine_view.PlaneView
import java.time.Duration
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The designer, opened from the structures list as the app does, and driven through its views and
 * dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class DesignerTest {

    /**
     * The list activity, kept for the whole test so open() can tap its row again after a designer
     * has finished.
     */
    private lateinit var main: FragmentActivity
    /**
     * The designer of the latest open(). It is reassigned on every reopen, so all helpers act on
     * the newest screen.
     */
    private lateinit var activity: FragmentActivity
    /**
     * Designer controllers in the order they were started. closeDesigner tears each one down, and
     * designerHintsShowUntilConfirmed removes the last one itself.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun openDesigner() {
        FreshInstall.reset()
        // The row is inserted after the reset. open() relies on this when it waits for exactly one
        // list child. Id 1 and sortIdx 3 are what undoAndRedoStepThroughTheChanges reads back
        // after its save.
        Db.instance.execSQL("INSERT INTO Structures (id, name, createDate, rdbms, sortIdx) VALUES (1, 'Shop', 0, 2, 3)")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        open()
    }

    /** Taps the structure in the list and starts the screen that the tap asks for. */
    private fun open() {
        // Waits until the list has bound exactly one row, the seeded one. The click below targets
        // child 0, which does not exist before binding.
        await { main.findViewById<RecyclerView>(R.id.rvContent).childCount == 1 }
        main.findViewById<RecyclerView>(R.id.rvContent).getChildAt(0).findViewById<View>(R.id.clItemContent).performClick()
        // Under Robolectric the click does not launch the screen; the intent is only recorded. It
        // is taken here and checked to name ContentActivity.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, intent.component!!.className)
        // Built from that same intent so the designer gets whatever extras the row put into it.
        // The controller is recorded for teardown.
        activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().also { opened.add(it) }.get()
        // Lets the designer load and lay out before a test touches its views.
        await { true }
    }

    /** The designer's state is static, as in the app, where the process ends with it. */
    @After
    fun closeDesigner() {
        // Pause, stop and destroy run in lifecycle order for every designer started, including
        // ones that already finished.
        opened.forEach { it.pause().stop().destroy() }
        // Ends the static MementoHelper so the next test's undo and redo start without this test's
        // state.
        MementoHelper.get().die()
    }

    @Test
    fun structureBuiltThroughTheDialogsIsSavedAndReopenedAsItWas() {
        addTable("customers", "id")
        addTable("orders", "id")
        // the foreign key orders.customer_id -> customers.id, ON DELETE CASCADE
        tapTable("orders")
        // The table dialog stays open under the column dialog. dialog() returns only the topmost
        // one, so a reference is kept here.
        val table = dialog()
        click(R.id.lloAddColumn, table)
        val column = dialog()
        column.findViewById<EditText>(R.id.etName).setText("customer_id")
        click(R.id.acbIsForeignShort, column)
        val onDelete = column.findViewById<Spinner>(R.id.sOnDelete)
        // Picks CASCADE by its id through the adapter's id-to-position lookup, so the spinner's
        // item order does not matter.
        onDelete.setSelection((onDelete.adapter as BaseSpinnerAdapter<*>).getPositionById(ConstraintActionType.CASCADE.id.toLong()))
        // The column dialog is saved first, then the table dialog under it, the same order in
        // which they are stacked.
        click(R.id.dialog_button_save, column)
        click(R.id.dialog_button_save, table)
        addNote("Remember", "prices without VAT")
        // Writes to the database. The reopen below sees only what was saved here.
        click(R.id.ivSave)
        val built = summary()
        // The summary is passed as the message, so a failure shows the whole structure as text.
        assertTrue(built, built.contains("customer_id:") && built.contains("-> customers.id CASCADE"))
        assertTrue(DBStructure.get().tables.any { it.connectionList.isNotEmpty() })

        // Back after a save finishes at once. The reopen then reloads from the database, and the
        // summary, with positions rounded, must match exactly.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        open()
        assertEquals(built, summary())
        assertTrue("the link is drawn", DBStructure.get().tables.any { it.connectionList.isNotEmpty() })
    }

    @Test
    fun tableIsRenamedAndDeletedFromItsDialog() {
        addTable("customers", "id")
        tapTable("customers")
        dialog().findViewById<EditText>(R.id.etTableName).setText("clients")
        click(R.id.dialog_button_save, dialog())
        assertEquals(listOf("clients"), DBStructure.get().tables.map { it.name })

        tapTable("clients")
        // Delete opens a second dialog, whose save completes the removal and leaves no tables.
        click(R.id.dialog_button_delete, dialog())
        click(R.id.dialog_button_save, dialog())
        assertEquals(0, DBStructure.get().tables.size)
    }

    @Test
    fun undoAndRedoStepThroughTheChanges() {
        addTable("customers", "id")
        addNote("Remember", "")
        // Undo walks back in reverse order: the note first, then the table.
        click(R.id.ivUndo)
        assertEquals(0, DBStructure.get().notes.size)
        click(R.id.ivUndo)
        assertEquals(0, DBStructure.get().tables.size)
        // Redo reapplies one step, the table, and the note stays undone.
        click(R.id.ivRedo)
        assertEquals(listOf("customers"), DBStructure.get().tables.map { it.name })
        assertEquals(0, DBStructure.get().notes.size)
        click(R.id.ivSave) // keeps its place in the list
        // Saving must keep the seeded sortIdx of 3. The default of -1 would show that the row is
        // missing.
        assertEquals(3L, Db.instance.getDataLongValue("select sortIdx from Structures where id = 1", -1))
    }

    @Test
    fun longPressAndDragMovesTheTableAndTheMoveCanBeUndone() {
        // Snapping is off, so the drop point is exactly the start plus the drag divided by zoom.
        SettingsWrap.setStickGrid(false)
        addTable("customers", "id")
        val t = DBStructure.get().tables[0]
        // The touch point is 5 units inside the table's top-left corner, so it lands on the table.
        val (x, y) = onScreen(t.x + 5, t.y + 5)
        val before = t.x to t.y
        val down = SystemClock.uptimeMillis()
        plane().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // A second of looper time passes between down and move, which makes it a long press; that
        // is what starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The finger moves 60 and 40 screen pixels. In model units that is 60/zoom and 40/zoom,
        // e.g. 60 at zoom 1.5 is 40.
        plane().dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_MOVE, x + 60, y + 40, 0))
        plane().dispatchTouchEvent(MotionEvent.obtain(down, down + 1200, MotionEvent.ACTION_UP, x + 60, y + 40, 0))
        await { true }
        val moved = DBStructure.get().tables[0]
        assertEquals(before.first + 60 / plane().zoom, moved.x, 0.5f)
        assertEquals(before.second + 40 / plane().zoom, moved.y, 0.5f)

        // Undo restores x, so the whole drag was recorded as one step.
        click(R.id.ivUndo)
        assertEquals(before.first, DBStructure.get().tables[0].x, 0.5f)
    }

    @Test
    fun zoomButtonsAndTheZoomLabel() {
        val label = activity.findViewById<TextView>(R.id.tvZoom)
        // Each button changes zoom by 0.1, shown with two decimals: 1.00 becomes 1.10, and two
        // steps down give 0.90.
        click(R.id.zoomIn)
        assertEquals("1.10x", label.text.toString())
        click(R.id.zoomOut)
        click(R.id.zoomOut)
        assertEquals("0.90x", label.text.toString())
        // Tapping the label resets zoom. The label is polled because it reaches 1.00x only after
        // further looper work.
        click(R.id.tvZoom)
        await { label.text.toString() == "1.00x" }
        assertEquals(1f, plane().zoom, 0.001f)
    }

    @Test
    fun searchCountsTableAndColumnNamesAndFindsNothingForAnAbsentName() {
        addTable("customers", "customer_name")
        addTable("orders", "id")
        // The search panel replaces the default toolbar content, which ivSearchBack brings back at
        // the end.
        click(R.id.ivSearch)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lloSearchContent).visibility)
        val search = activity.findViewById<EditText>(R.id.etSearch)
        // "customer" matches the table customers and the column customer_name, giving 2 results.
        search.setText("customer")
        await { true }
        assertEquals("2", activity.findViewById<TextView>(R.id.tvResultAll).text.toString())
        // Stepping down selects a result, so the current index is no longer 0.
        click(R.id.ivSearchDown)
        assertNotEquals("0", activity.findViewById<TextView>(R.id.tvResultCurrent).text.toString())
        search.setText("invoices")
        await { true }
        assertEquals("0", activity.findViewById<TextView>(R.id.tvResultAll).text.toString())
        click(R.id.ivSearchBack)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lloDefaultContent).visibility)
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirstAndWithoutChangesDoesNot() {
        // With saving on exit turned off, back with pending changes must ask instead of finishing.
        SettingsWrap.setAutosaveBeforeExit(false)
        addTable("customers", "id")
        activity.onBackPressed()
        await { true }
        assertFalse(activity.isFinishing)
        // The question dialog's save button lets the activity finish here.
        click(R.id.dialog_button_save, dialog())
        assertTrue(activity.isFinishing)
        // nothing was saved
        open()
        // Reopening reloads from the database, which holds no tables.
        assertEquals(0, DBStructure.get().tables.size)
        // With no changes, back finishes at once and no question appears.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun autosaveTimerWritesTheChanges() {
        // The settings are changed while no designer is open, so the next one starts with them.
        activity.finish()
        await { true }
        SettingsWrap.setAutosavePeriod(1)
        SettingsWrap.setAutosaveBeforeExit(false)
        open()
        addTable("customers", "id")
        // Passes only once a row reaches the Tables table without any save click. The await's
        // 10-second limit bounds how long the timer may take.
        await { Db.instance.getDataLongValue("SELECT count(*) FROM Tables", 0) == 1L }
    }

    @Test
    fun designerHintsShowUntilConfirmed() {
        // the hints' state lives for the process; this test starts from none shown
        activity.finish()
        // Clears the private static map by reflection so hints shown earlier in the process do not
        // hide the first one.
        HintManager::class.java.getDeclaredField("hintsCurrentShow").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        open()
        // The hint appears after the designer opens, so its button is polled for.
        await { activity.findViewById<View>(R.id.tvButtonIGotIt) != null }
        val shown = hintTitle()
        click(R.id.tvButtonIGotIt)
        await { activity.findViewById<View>(R.id.tvButtonIGotIt) == null }
        // Confirming writes to the shared settings string, and a "true" entry there marks a hint
        // as confirmed.
        assertTrue(SharedSettings.get().applicationShowedHint.contains("true"))
        activity.finish()
        open()
        await { activity.findViewById<View>(R.id.tvButtonIGotIt) != null }
        // Once the first hint is confirmed, the next opening shows a different one.
        assertNotEquals(shown, hintTitle())
        // left without confirming, the hint shows again next time
        val unconfirmed = hintTitle()
        activity.onBackPressed()
        // This controller is taken out of opened and destroyed now, so the teardown does not
        // destroy it a second time.
        opened.removeAt(opened.lastIndex).pause().stop().destroy()
        open()
        await { activity.findViewById<View>(R.id.tvButtonIGotIt) != null }
        assertEquals(unconfirmed, hintTitle())
    }

    @Test
    fun columnIsEditedAndDeletedThroughTheTableDialog() {
        addTable("customers", "id")
        tapTable("customers")
        val table = dialog()
        click(R.id.lloAddColumn, table)
        // Adds the column nme, which becomes row 1 after id.
        dialog().findViewById<EditText>(R.id.etName).setText("nme")
        click(R.id.dialog_button_save, dialog())
        editColumn(table, 1)
        val column = dialog()
        column.findViewById<EditText>(R.id.etName).setText("name")
        val types = column.findViewById<Spinner>(R.id.sDataType)
        // Selects the Bigint item by its label among the adapter's items, not by a fixed position.
        @Suppress("UNCHECKED_CAST")
        types.setSelection((types.adapter as BaseSpinnerAdapter<BaseSpinnerAdapter.ItemSimple>).items.indexOfFirst { it.name == "Bigint" })
        column.findViewById<EditText>(R.id.etSize).setText("40")
        click(R.id.dialog_button_save, column)
        click(R.id.dialog_button_save, table)
        // A lambda, so each call reads the model afresh after the dialogs change it.
        val columns = { DBStructure.get().tables[0].columns.map { "${it.name}:${it.dataType.label}(${it.dataSize})" } }
        assertEquals("name:Bigint(40)", columns()[1])
        tapTable("customers")
        editColumn(dialog(), 1) // opened again, it keeps the type
        // Both dialogs are saved unchanged, and type and size must stay as they were.
        click(R.id.dialog_button_save, dialog())
        click(R.id.dialog_button_save, dialog())
        assertEquals("name:Bigint(40)", columns()[1])

        tapTable("customers")
        // Row 0 is the id column. Deleting it takes three saves: the question, the column's
        // removal and then the table dialog.
        editColumn(dialog(), 0)
        click(R.id.dialog_button_delete, dialog())
        click(R.id.dialog_button_save, dialog()) // the question before deleting
        click(R.id.dialog_button_save, dialog())
        // Only the edited column remains.
        assertEquals(listOf("name:Bigint(40)"), columns())
    }

    @Test
    fun noteTextAndColourAreEditedThroughThePickerAndTheNoteDeleted() {
        addNote("Remember", "prices")
        tapNote()
        val note = dialog()
        note.findViewById<EditText>(R.id.etDescription).setText("prices with VAT")
        // The colour picker opens on top of the note dialog and becomes dialog().
        click(R.id.lloColor, note)
        // An ARGB hex value. 0xFF336699.toInt() is the signed Int that the note's color field is
        // compared with.
        dialog().findViewById<EditText>(R.id.etHex).setText("FF336699")
        click(R.id.dialog_button_save, dialog())
        click(R.id.dialog_button_save, note)
        val n = DBStructure.get().notes.single()
        assertEquals(listOf("prices with VAT", 0xFF336699.toInt()), listOf(n.description, n.color))

        tapNote()
        click(R.id.dialog_button_delete, dialog())
        click(R.id.dialog_button_save, dialog()) // the question before deleting
        assertEquals(0, DBStructure.get().notes.size)
    }

    @Test
    fun draggedNoteSnapsToTheGrid() {
        activity.finish()
        SettingsWrap.setStickGrid(true)
        SettingsWrap.setGridCellSize(40)
        SettingsWrap.setStickGridRadius(20) // snaps within 8 of a line
        open()
        addNote("Remember", "")
        val n = DBStructure.get().notes[0]
        // lands 3 past one line on x and 3 before one on y
        val lineX = Math.floor(n.x / 40.0).toFloat() * 40 + 80
        // The same for y, three cells down.
        val lineY = Math.floor(n.y / 40.0).toFloat() * 40 + 120
        val (x, y) = onScreen(n.x + 5, n.y + 5)
        val zoom = plane().zoom
        // The screen target sits 3 units past lineX and 3 short of lineY, scaled by zoom. Both are
        // inside the snap range, so the note must land exactly on the lines.
        val (toX, toY) = x + (lineX + 3 - n.x) * zoom to y + (lineY - 3 - n.y) * zoom
        val down = SystemClock.uptimeMillis()
        plane().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        plane().dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_MOVE, toX, toY, 0))
        plane().dispatchTouchEvent(MotionEvent.obtain(down, down + 1200, MotionEvent.ACTION_UP, toX, toY, 0))
        await { true }
        val moved = DBStructure.get().notes[0]
        // Exact float equality, because a snapped position is the grid value itself.
        assertEquals(listOf(lineX, lineY), listOf(moved.x, moved.y))
    }

    @Test
    fun tableDialogMenuExportsThatTableAlone() {
        addTable("customers", "id")
        addTable("orders", "id")
        tapTable("orders")
        // The export item in the table dialog's menu opens an export dialog for that table.
        click(R.id.dialog_menu_item_export_sql, dialog())
        val sql = dialog().findViewById<TextView>(R.id.tvSql).text.toString()
        assertTrue(sql, sql.contains("CREATE TABLE orders"))
        // The absence of customers shows that only the tapped table was exported.
        assertFalse(sql, sql.contains("customers"))
        // the factory that takes the table's id alone exports that table too
        ExportSqlDialog.newInstance(DBStructure.get().tables.first { it.name == "orders" }.id).show(activity.supportFragmentManager)
        // Shown through the activity's fragment manager, so dialog() finds it as the last dialog
        // fragment.
        await { true }
        val alone = dialog().findViewById<TextView>(R.id.tvSql).text.toString()
        assertTrue(alone, alone.contains("CREATE TABLE orders") && !alone.contains("customers"))
    }

    /**
     * The title sits in the same parent as the confirm button, and it tells one hint from another.
     */
    private fun hintTitle() = (activity.findViewById<View>(R.id.tvButtonIGotIt).parent as View)
        .findViewById<TextView>(R.id.tvTitle).text.toString()

    /**
     * Creates a table with one primary-key column. The column dialog is saved before the table
     * dialog that opened it.
     */
    private fun addTable(name: String, column: String) {
        click(R.id.addTable)
        val table = dialog()
        table.findViewById<EditText>(R.id.etTableName).setText(name)
        click(R.id.lloAddColumn, table)
        val dialog = dialog()
        dialog.findViewById<EditText>(R.id.etName).setText(column)
        click(R.id.acbIsPrimaryShort, dialog)
        click(R.id.dialog_button_save, dialog)
        click(R.id.dialog_button_save, table)
    }

    private fun addNote(title: String, text: String) {
        click(R.id.addNote)
        val note = dialog()
        note.findViewById<EditText>(R.id.etTitle).setText(title)
        note.findViewById<EditText>(R.id.etDescription).setText(text)
        click(R.id.dialog_button_save, note)
    }

    /**
     * Taps at the table's stored top-left point; tap() moves the touch 5 units inside.
     */
    private fun tapTable(name: String) = DBStructure.get().tables.first { it.name == name }.let { tap(it.x, it.y) }

    private fun tapNote() = DBStructure.get().notes[0].let { tap(it.x, it.y) }

    /** A single tap on a table or note opens its dialog (a second tap soon after would be a double tap). */
    private fun tap(px: Float, py: Float) {
        // A second of looper time first separates this tap from any earlier one. Down and up are
        // only 50 ms apart, far short of the long press used for dragging.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val (x, y) = onScreen(px + 5, py + 5)
        val down = SystemClock.uptimeMillis()
        plane().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        plane().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        await { true }
    }

    /** The edit icon on the table dialog's row of that column. */
    private fun editColumn(table: View, row: Int) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // then fails the test.
        val rows = table.findViewById<RecyclerView>(R.id.rvColumnContainer)
        rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.ivMoreOptions).performClick()
        await { true }
    }

    private fun plane() = activity.findViewById<PlaneView>(R.id.planeView)

    /**
     * Maps a model point to touch coordinates: point plus accumulated shift plus current shift
     * minus current zoom shift, all times zoom. E.g. px 100, shifts 20, 0, 0 at zoom 1.5 gives
     * 180.
     */
    private fun onScreen(px: Float, py: Float): Pair<Float, Float> {
        val p = plane()
        return (px + p.shiftSum.x + p.shiftCurrent.x - p.shiftCurrentZ.x) * p.zoom to
                (py + p.shiftSum.y + p.shiftCurrent.y - p.shiftCurrentZ.y) * p.zoom
    }

    /** Tables (by name) with position, columns, keys and links, then the notes. */
    private fun summary(): String {
        // Tables are sorted by name and columns by sortIdx, so load order does not change the
        // text. Positions are rounded so small float drift across a save and reload does not
        // matter.
        val s = DBStructure.get()
        return s.tables.sortedBy { it.name }.joinToString("\n") { t ->
            "${t.name} at ${t.x.roundToInt()},${t.y.roundToInt()}: " + t.columns.sortedBy { it.sortIdx }.joinToString { c ->
                "${c.name}:${c.dataType.label}(${c.dataSize}) pk=${c.keyPrim != null}" +
                        (c.keyFor?.let { " -> ${it.keyTable.name}.${it.keyColumn.name} ${it.onDeleteAction}" } ?: "")
            }
        } + "\n" + s.notes.joinToString { "${it.description} at ${it.x.roundToInt()},${it.y.roundToInt()} ${it.color}" }
    }

    /**
     * Searches the activity's fragments and their children, and takes the last DialogFragment as
     * the topmost. It throws if there is none or its view is not created.
     */
    private fun dialog(): View = activity.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<DialogFragment>().last().requireView()

    /**
     * Without a root, the id is looked up in the whole window.
     */
    private fun click(id: Int, root: View = activity.window.decorView) {
        root.findViewById<View>(id).performClick()
        await { true }
    }

    /**
     * Polls for up to 10 s of real time. Each round sleeps 20 ms for background threads and
     * advances the main looper by 50 ms of virtual time. Because the loop is a do-while, await {
     * true } runs exactly one round.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        } while (!done() && System.currentTimeMillis() < end)
        assertTrue("timed out", done())
    }
}
