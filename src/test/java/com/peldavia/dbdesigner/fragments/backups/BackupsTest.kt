package com.peldavia.dbdesigner.fragments.backups

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.activities.MainActivity
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.data.db.dao.StructureDAO
import com.peldavia.dbdesigner.data.repositories.structures.StructureDTO
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.helpers.BackupH
import com.peldavia.dbdesigner.helpers.StructureH
import com.peldavia.dbdesigner.listeners.ClickListener
import com.peldavia.dbdesigner.utils.SharedSettings
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

/**
 * The backups screen, with the document pickers answered by a small provider over temp files.
 */
@RunWith(RobolectricTestRunner::class)
class BackupsTest {

    /**
     * Names and sizes the files of [dir] as content://docs/<name>, like a picker's provider (no row
     * for a missing file); their streams are registered with the resolver by [doc].
     */
    class Docs : ContentProvider() {
        /**
         * Returning true reports a successful start; Robolectric.setupContentProvider in
         * openBackups attaches this provider under the authority "docs".
         */
        override fun onCreate() = true
        /**
         * The cursor holds one row of display name and byte length when the file exists, and no
         * row otherwise. The gone.ddbkp case depends on that empty cursor to reach the wrong-file
         * toast.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                if (file(uri).exists()) addRow(arrayOf(uri.lastPathSegment, file(uri).length()))
            }
        /**
         * The remaining operations return null or 0. File contents are supplied by the stream
         * suppliers registered in doc.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Built anew in openBackups before each test.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun openBackups() {
        // A fresh directory for each test, kept in the companion so that Docs, which Robolectric
        // instantiates, reaches it through file.
        dir = createTempDirectory()
        Robolectric.setupContentProvider(Docs::class.java, "docs")
        SettingsWrap.setBackupInfoMessageNeedToShow(false)
        BackupH().clear() // SharedSettings keeps the first test's preferences
        ClickListener.lastTimeClick.value = 0 // the rows' 400 ms tap guard is static and runs on the wall clock
        // setup takes the activity to resumed; the drawer row below then opens the backups screen.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(R.id.dmiBackups)
    }

    @Test
    fun restoredBackupBringsBackTheStructureAsItWas() {
        addStructure("Shop")
        click(R.id.fabCreateBackup)
        // Saving in the create dialog starts a picker. The app writes the backup through the
        // output stream registered for shop.ddbkp, and the list then shows one row.
        click(R.id.dialog_button_save, dialog())
        answerPicker(doc("shop.ddbkp", null))
        await { rows().childCount == 1 }
        assertTrue(File(dir, "shop.ddbkp").length() > 0)

        // Removes Shop and adds Other, so the database now differs from what the backup holds.
        StructureH.delete(StructureH.nextId - 1)
        addStructure("Other")
        tapRow(R.id.clContent)
        // Confirming the restore dialog of the only row restores shop.ddbkp.
        click(R.id.dialog_button_save, dialog())

        // The restore starts MainActivity again and kills the process; ShadowProcess only records
        // the kill. It also sets a flag for the next start.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(SharedSettings.get().needShowBackupRestored)
        // structures() reopens the database, so the list shows what the file holds after the
        // restore: Shop is back and Other is gone.
        assertEquals(listOf("Shop"), structures())

        // A second start plays the app after its restart. It shows the restored toast from the
        // flag, then clears the flag.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(activity.getString(R.string.backup_was_restored),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertFalse(SharedSettings.get().needShowBackupRestored)
    }

    @Test
    fun fileThatIsNotABackupIsRefusedAndABrokenBackupLeavesTheDatabase() {
        addStructure("Shop")
        click(R.id.fabAddBackup)
        answerPicker(doc("gone.ddbkp", null)) // the file is gone: the provider answers with no row
        assertEquals(activity.getString(R.string.backup_wrong_file), ShadowToast.getTextOfLatestToast())
        click(R.id.fabAddBackup)
        // notes.txt exists and has content, yet it is refused too, and neither attempt adds an
        // entry.
        answerPicker(doc("notes.txt", "text"))
        assertEquals(activity.getString(R.string.backup_wrong_file), ShadowToast.getTextOfLatestToast())
        assertEquals(0, BackupH().getAll().size)

        click(R.id.fabAddBackup)
        // broken.ddbkp is accepted into the list, but restoring it shows the error toast, and the
        // database still holds Shop.
        answerPicker(doc("broken.ddbkp", "not a zip"))
        await { rows().childCount == 1 }
        tapRow(R.id.clContent)
        click(R.id.dialog_button_save, dialog())
        assertEquals(activity.getString(R.string.backup_was_restored_error), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Shop"), structures())
    }

    @Test
    fun deleteRemovesTheEntry() {
        click(R.id.fabAddBackup)
        answerPicker(doc("old.ddbkp", "x"))
        await { rows().childCount == 1 }
        tapRow(R.id.ivDelete)
        click(R.id.dialog_button_save, dialog())
        await { rows().childCount == 0 }
        assertTrue(BackupH().getAll().isEmpty())
    }

    /**
     * runBlocking returns only once the save has finished. The id is read from StructureH.nextId
     * and also fills the later int field.
     */
    private fun addStructure(name: String) = runBlocking {
        val id = StructureH.nextId
        StructureDAO(Db.instance).save(StructureDTO(id, name, "", 0, 0, 0, 1.0, id.toInt(), RdbmsTypes.SQLite.id))
    }

    /** The structures' names as a fresh connection reads them from the database file. */
    private fun structures(): List<String> {
        // Closing first makes readableDatabase open a new connection, so the rows come from the
        // file as it now is, not from a connection opened before a restore.
        Db.instance.close()
        val names = ArrayList<String>()
        Db.instance.readableDatabase.rawQuery("SELECT name FROM Structures", null).use {
            while (it.moveToNext()) names.add(it.getString(0))
        }
        return names
    }

    private fun tapRow(id: Int) {
        // Always acts on the first row; every caller has exactly one entry in the list.
        rows().getChildAt(0).findViewById<View>(id).performClick()
        // Because await is a do-while, await { true } still makes one pass: a 20 ms sleep and 50
        // ms of looper time.
        await { true }
    }

    private fun rows() = activity.findViewById<RecyclerView>(R.id.rvContent)

    /**
     * Searches the top-level fragments and their children and takes the last DialogFragment found.
     * requireView throws if that dialog has no view.
     */
    private fun dialog(): View = activity.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<DialogFragment>().last().requireView()

    /**
     * A dialog's views sit in a separate window, outside the activity's decor view, so dialog
     * buttons are looked up from dialog() instead of the default root.
     */
    private fun click(id: Int, root: View = activity.window.decorView) {
        root.findViewById<View>(id).performClick()
        await { true }
    }

    /** The picker the app started last returns [uri]. */
    private fun answerPicker(uri: Uri) {
        // Takes the most recent start-for-result request. Its intent is passed back so the result
        // is routed to the request that asked for it.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        await { true }
    }

    /**
     * With text null no file is written: query then returns no row, and opening the input stream
     * finds no file. The suppliers open the file on each request, so a file the app writes later
     * is read back as written.
     */
    private fun doc(name: String, text: String?): Uri {
        if (text != null) File(dir, name).writeText(text)
        val uri = Uri.parse("content://docs/$name")
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file(uri).inputStream() }
        shadowOf(activity.contentResolver).registerOutputStreamSupplier(uri) { file(uri).outputStream() }
        return uri
    }

    /** Runs the main looper, where the coroutines and list diffs hand back, until done holds. */
    private fun await(done: () -> Boolean) {
        // Gives up after 10 s of wall-clock time.
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            // Sleeping lets background threads progress. idleFor moves the looper clock forward 50
            // ms, so delayed posts such as list diffs and the tap guard's window can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        } while (!done() && System.currentTimeMillis() < end)
        // Checks once more after the loop, so a deadline reached with done still false fails with
        // "timed out".
        assertTrue("timed out", done())
    }

    companion object {
        /**
         * Set in openBackups. Using file or Docs.query before that throws.
         */
        lateinit var dir: File
        fun file(uri: Uri) = File(dir, uri.lastPathSegment!!)
        private fun createTempDirectory(): File = kotlin.io.path.createTempDirectory("docs").toFile()
    }
}
