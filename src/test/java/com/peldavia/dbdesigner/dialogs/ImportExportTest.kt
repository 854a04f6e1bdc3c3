/*
 * Runs the designer's more-menu jobs end to end under Robolectric. Each test stores one structure,
 * starts MainActivity, taps the list row and builds ContentActivity from the intent that tap
 * started. Before each test a backend server is started and C.domainName pointed at its port, so
 * the app's import reports land there and are read back through stored. idle advances the main
 * looper by 50 ms. await repeats that every 20 ms for up to ten seconds, for work that isn't done
 * after one idle. File exports are caught by registering an in-memory stream for the uri handed
 * back from the picker.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.activities.ContentActivity
import com.peldavia.dbdesigner.activities.MainActivity
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.data.db.dao.StructureDAO
import com.peldavia.dbdesigner.data.repositories.structures.StructureDTO
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsType
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.views.plaine_view.PlaneView
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlin.math.roundToInt

/** The designer's more-menu jobs (import SQL, export SQL, export image), from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImportExportTest {
    private lateinit var backend: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        // Started before and stopped after each test, so one test's stored reports never appear in
        // another's.
        backend = BackendStandIn.start(0, "1.0", null)
        C.domainName = "http://localhost:" + backend.port()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * idleFor also moves the looper clock forward 50 ms, so tasks posted with a delay up to that
     * long run too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Checks done, sleeps 20 ms, then idles the looper so main-thread callbacks can run. After ten
     * seconds it fails with the message "<what> in time".
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("$what in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    /** Starts the app on the structures list and opens the designer on its one structure. */
    private fun openDesigner(rdbms: RdbmsType): Activity {
        // The only structure, so the list's first item is this one.
        runBlocking { StructureDAO(Db.instance).save(StructureDTO(1, "shop", "", 0, 0, 0, 1.0, 1, rdbms.id)) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The list fills after start, so the test waits for its first item view instead of reading
        // it at once.
        await("the structures list") { main.findViewById<View>(R.id.clItemContent) != null }
        main.findViewById<View>(R.id.clItemContent).performClick()
        // Robolectric only records the intent the tap started, so ContentActivity is built here
        // from that intent, carrying whatever the row put into it.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Taps "more" in the designer, then the menu row, and gives back the dialog it opens. */
    private fun menu(a: Activity, row: Int): Dialog {
        a.findViewById<View>(R.id.ivOpenMore).performClick()
        // The more button opens a popup window, and the row is looked up in the latest popup's
        // content view.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(row).performClick()
        idle()
        // Returns the most recently shown dialog, taken to be the one this row opened.
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Returns the same dialog, so callers can check it: closed after a successful import, still
     * showing after a failed one.
     */
    private fun import(a: Activity, sql: String): Dialog = menu(a, R.id.import_from_sql).apply {
        findViewById<EditText>(R.id.etSql).setText(sql)
        findViewById<View>(R.id.import_sql).performClick()
        idle()
    }

    /**
     * Exercises a column-level primary key, a bracket-quoted table name with table-level primary
     * and foreign keys, and a trailing block comment giving users a description and location 10
     * 20.
     */
    private val script = "CREATE TABLE users (id INT NOT NULL PRIMARY KEY, name VARCHAR(40));\n" +
            "CREATE TABLE [orders] (id INT, user_id INT, PRIMARY KEY (id),\n" +
            " FOREIGN KEY (user_id) REFERENCES users(id) ON DELETE CASCADE);\n" +
            "/** @table: users @description: people @location: 10 20 */"

    /**
     * Each stored report has a numeric s and a text msg. Turning them into pairs lets a success be
     * compared as (1, "").
     */
    private fun reports() = backend.stored("tryToImportSql").map { (it["s"] as Number).toInt() to it["msg"].toString() }

    @Test
    fun importAddsTablesAndLinksAndABrokenScriptChangesNothing() {
        val a = openDesigner(RdbmsTypes.SQLite)
        val ok = import(a, script)
        assertFalse(ok.isShowing)
        // Destructuring takes the first two tables, in the order the script created them.
        val (users, orders) = DBStructure.get().tables
        assertEquals(listOf("users", "orders"), listOf(users.name, orders.name))
        assertEquals(listOf(true, false), users.columns.map { it.keyPrim != null })
        assertEquals(listOf(40, false), listOf(users.columns[1].dataSize, users.columns[0].allowNull))
        assertEquals(listOf("people", "10.0 20.0"), listOf(users.description, "${users.x} ${users.y}"))
        assertTrue(orders.columns[0].keyPrim != null)
        val fk = orders.columns[1].keyFor!!
        // assertSame checks that the foreign key points at users' own column object, not an equal
        // copy.
        assertSame(users.columns[0], fk.keyColumn)
        // the designer redraws on the dialog's close: the link is on the canvas
        assertTrue(orders.connectionList.any { it.primT === users && it.forR === orders.columns[1] })

        val broken = import(a, "CREATE TABLE notes (id INT,, text VARCHAR(9));")
        assertTrue(broken.isShowing)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.sql_was_import_error)))
        // Still 2 tables, so the failed script added none.
        assertEquals(2, DBStructure.get().tables.size)

        await("both tries reported to the backend") { reports().size == 2 }
        assertEquals(1 to "", reports()[0])
        assertEquals(0, reports()[1].first)
        assertTrue(reports()[1].second, reports()[1].second.contains("line 1, column"))

        // a script that fails at its second table leaves the first one out too
        broken.findViewById<EditText>(R.id.etSql).setText("CREATE TABLE a (id INT);\nCREATE TABLE b (t VARCHAR(MAX));")
        broken.findViewById<View>(R.id.import_sql).performClick()
        assertEquals(2, DBStructure.get().tables.size)
        // column words in lower case count as well
        broken.findViewById<EditText>(R.id.etSql).setText("create table tags (id int not null primary key, name varchar(9) unique);")
        broken.findViewById<View>(R.id.import_sql).performClick()
        // The lower-case script imports and adds tags as the last table: id a primary key that
        // disallows null, name unique.
        val tags = DBStructure.get().tables.last().columns
        assertEquals(listOf(true, false, true), listOf(tags[0].keyPrim != null, tags[0].allowNull, tags[1].isUnique))
    }

    @Test
    fun exportSqlFollowsTheDialogsOptionsToClipboardAndFile() {
        // With no RDBMS chosen, the dialog shows its language row, so each dialect is picked
        // through the spinner below.
        val a = openDesigner(RdbmsTypes.NotSelected)
        import(a, script)
        val d = menu(a, R.id.export_to_sql)
        fun <T : View> v(id: Int) = d.findViewById<T>(id)
        fun sql() = v<TextView>(R.id.tvSql).text.toString()
        // An idle follows each selection so the dialog's refresh of the SQL text has run before it
        // is read.
        fun select(spinner: Int, pos: Int) { v<Spinner>(spinner).setSelection(pos); idle() }
        // Each click flips the switch from its current state, so later sections start from the
        // toggles made earlier.
        fun toggle(switch: Int) = v<View>(switch).performClick()

        // SQLite first: DROP, primary and inline foreign keys are on; [name] wrapper
        assertEquals(View.VISIBLE, v<View>(R.id.lloSelectLanguage).visibility)
        assertTrue(sql(), sql().startsWith("DROP TABLE IF EXISTS users;\nDROP TABLE IF EXISTS orders;"))
        toggle(R.id.scIncludeDropTable)
        select(R.id.sUseWrapperForNames, 1)
        // With DROP off, the text starts with two blank lines. For SQLite, wrapper index 1 gives
        // square brackets.
        assertTrue(sql(), sql().startsWith("\n\nCREATE TABLE [users] (\n[id] INT PRIMARY KEY NOT NULL,"))
        assertTrue(sql(), sql().contains(",\nFOREIGN KEY([user_id]) REFERENCES [users]([id]));"))

        // MySQL: its comment rows show; table description as COMMENT, key actions on the ALTER
        select(R.id.sSelectLanguage, 1)
        assertEquals(View.VISIBLE, v<View>(R.id.lloIncludeTableDescrIntoSQL).visibility)
        toggle(R.id.scIncludeTableDescrIntoSQL)
        toggle(R.id.scIncludeKeysForeignAction)
        // After the action toggle, the ALTER carries ON DELETE and ON UPDATE clauses.
        assertTrue(sql(), sql().contains("name VARCHAR(40))\nCOMMENT = 'people';"))
        assertTrue(sql(), sql().contains("ALTER TABLE orders ADD CONSTRAINT orders_user_id_users_id FOREIGN KEY (user_id) " +
                "REFERENCES users(id) ON DELETE NO ACTION ON UPDATE NO ACTION;"))

        // PostgreSQL: no comment rows; "name" wrapper; more options: location and colours; no keys
        select(R.id.sSelectLanguage, 2)
        assertEquals(View.GONE, v<View>(R.id.lloIncludeTableDescrIntoSQL).visibility)
        select(R.id.sUseWrapperForNames, 1)
        // The location and colour switches sit behind the show-more row, so it is opened first.
        v<View>(R.id.lloShowMore).performClick()
        assertEquals(View.VISIBLE, v<View>(R.id.lloIncludeTableLocation).visibility)
        toggle(R.id.scIncludeTableLocation)
        toggle(R.id.scIncludeColorsInfo)
        toggle(R.id.scIncludeKeysPrimary)
        toggle(R.id.scIncludeKeysForeign)
        // Kept as pg because the clipboard and the file must then hold exactly this preview text.
        val pg = sql()
        assertTrue(pg, pg.contains("CREATE TABLE \"users\" (\n\"id\" INT NOT NULL,\n\"name\" VARCHAR(40));\n/**\n@table: users\n@location: 10.0 20.0\n@colors: title("))
        assertFalse(pg, pg.contains("KEY"))

        // to the clipboard, then to a file chosen through the system picker
        v<View>(R.id.export).performClick()
        // The default export target is the clipboard, so the first export press copies the text
        // there.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(pg, clip.getItemAt(0).text.toString())

        // Target index 1 is a file, which shows the file name field.
        select(R.id.sSelectExportTarget, 1)
        assertEquals(View.VISIBLE, v<View>(R.id.clFileName).visibility)
        v<View>(R.id.export).performClick()
        // A file export starts the system's create-document picker for a result, with the
        // suggested name in the title extra.
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(listOf(Intent.ACTION_CREATE_DOCUMENT, "SQL_export_(shop).txt"), listOf(pick.action, pick.getStringExtra(Intent.EXTRA_TITLE)))
        val uri = Uri.parse("content://docs/export.txt")
        val file = ByteArrayOutputStream()
        // Registered before the result is delivered, so the app's write for this uri lands in the
        // byte buffer.
        shadowOf(app.contentResolver).registerOutputStream(uri, file)
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        // The file is written after the result arrives, so the test waits for the success toast.
        await("the file written") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.sql_was_exported_to_file) }
        assertEquals(pg, file.toString())
    }

    @Test
    fun exportImageWritesTheChosenFormatAtThePlanesFullSize() {
        val a = openDesigner(RdbmsTypes.SQLite)
        import(a, script)
        val d = menu(a, R.id.export_jpg)
        // The preview image view becomes visible once the preview is ready, so the test waits for
        // that.
        await("the preview") { d.findViewById<View>(R.id.ivExample).visibility == View.VISIBLE }
        d.findViewById<Spinner>(R.id.sResolution).setSelection(0) // .jpeg
        idle()
        val quality = d.findViewById<SeekBar>(R.id.sbQuality)
        // The quality bar is enabled for JPEG, and 60 is then set as its value.
        assertTrue(quality.isEnabled)
        quality.progress = 60
        d.findViewById<View>(R.id.export).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        // The picker gets the JPEG MIME type, and its suggested name joins the structure name with
        // the chosen extension.
        assertEquals(listOf("image/jpeg", "shop.jpeg"), listOf(pick.type, pick.getStringExtra(Intent.EXTRA_TITLE)))

        val uri = Uri.parse("content://docs/shop.jpeg")
        val file = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(uri, file)
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        await("the image written") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.img_was_created) }

        // inJustDecodeBounds makes the decode read only the header, filling in size and MIME type
        // without decoding any pixels.
        val read = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(file.toByteArray(), 0, file.size(), read)
        // getPlaneFullSize gives float width and height. Rounded, they must match the image's
        // pixel size, so the export is the whole plane, not what fits on screen.
        val full = a.findViewById<PlaneView>(R.id.planeView).getPlaneFullSize()
        assertEquals(listOf("image/jpeg", full.x.roundToInt(), full.y.roundToInt()), listOf(read.outMimeType, read.outWidth, read.outHeight))
    }
}
