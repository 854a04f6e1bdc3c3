/*
 * Shows the app's database backups in a list and lets the user create, register, restore and
 * delete them. Records come from BackupH, and loadData checks them against the files on disk. Each
 * change calls loadData to refresh the shared dataItems list. Creating a backup first asks for
 * storage permission. It then runs ArchivatorTask, which zips the database file off the main
 * thread and saves the record afterwards. Restoring swaps the database file for the extracted one
 * and restarts the app; if that fails, it puts the old file back.
 */
package com.peldavia.dbdesigner.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.activities.BaseActivity
import com.peldavia.dbdesigner.activities.MainActivity
import com.peldavia.dbdesigner.dialogs.BackupChoseActionDialog
import com.peldavia.dbdesigner.dialogs.ConfirmationDialog
import com.peldavia.dbdesigner.dialogs.CreateBackupDialog
import com.peldavia.dbdesigner.entities.Backup
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.BackupH
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.Formatter
import com.peldavia.dbdesigner.utils.PermissionU
import com.peldavia.dbdesigner.utils.SharedSettings
import com.peldavia.englishwords.adapters.BackupsRecyclerViewAdapter
import com.peldavia.englishwords.adapters.BaseRecyclerViewAdapter
import com.peldavia.englishwords.db.Db

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.FileHeader

class BackupFragment : BaseFragment(), BaseRecyclerViewAdapter.OnItemSelected<Backup>,
    View.OnClickListener, BackupsRecyclerViewAdapter.OnItemAction<Backup>,
    ThemeManager.OnThemeChanged {


    companion object {
        /**
         * Returns a fragment with an empty arguments bundle, so no parameters are passed in.
         */
        fun newInstance(): BackupFragment {
            val args = Bundle()
            val fragment = BackupFragment()
            fragment.arguments = args
            return fragment
        }

    }

    private lateinit var parent: View

    private var adapterBackups: BackupsRecyclerViewAdapter? = null
    /**
     * Request code sent with the storage permission request and matched in
     * onRequestPermissionsResult to resume backup creation.
     */
    private val PERMISSION_REQUEST_FOR_CREATE_BACKUP = 4066
    /**
     * Backups shown in the list; settingView hands this same list to the adapter, and loadData
     * refills it in place rather than replacing it.
     */
    private var dataItems: MutableList<Backup> = ArrayList()
    /**
     * Name and folder from the create dialog, kept so the backup can still be made once the
     * permission result arrives.
     */
    private var backupName: String = ""
    private var backupPath: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle: Bundle = Bundle()

        // Logs an analytics event named after this class, with an empty bundle, each time the
        // fragment is created.
        DbMakerApplication.firebaseAnalytics.logEvent(this.javaClass.simpleName, bundle)

        // Registers for theme changes so that onThemeChanged can recolor the views.
        ThemeManager.get().addObserverWithKey(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        parent = inflater.inflate(R.layout.fragment_backup, container, false)
        return parent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // loadData runs before settingView, so adapterBackups is still null here and its notify is
        // skipped; settingView then binds the already filled list. applyTheme and setAction rely
        // on the view created above.
        loadData()
        applyTheme()
        settingView()
        setAction()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Removes every menu item, so no options menu entries show while this fragment is visible.
        menu.clear()
    }

    /**
     * Sets the activity title on attach; the host activity must be a BaseActivity or the cast
     * throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseActivity).setTitle(LangH.getLocaledString(R.string.backups_title))
    }

    fun setAction() {
        view!!.findViewById<FloatingActionButton>(R.id.fabAddBackup).setOnClickListener(this)
    }

    /**
     * The add button opens a chooser: make a new backup archive, or register an existing backup
     * file chosen by its path.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.fabAddBackup) {
            val dialog = BackupChoseActionDialog.newInstance(
                Bundle(),
                this@BackupFragment
            )
            dialog.setOnAction(object : BackupChoseActionDialog.OnAction {
                override fun onCreateNew() {
                    val dialog = CreateBackupDialog.newInstance(
                        Bundle(),
                        this@BackupFragment
                    )
                    dialog.setOnSave(object : CreateBackupDialog.OnSave {
                        override fun onSave(name: String, path: String) {
                            backupName = name
                            backupPath = path
                            // If checkAndRequest returns true, the archive is made now; otherwise
                            // the stored name and path are used once onRequestPermissionsResult
                            // reports a grant.
                            if (PermissionU.checkAndRequest(
                                    this@BackupFragment,
                                    PERMISSION_REQUEST_FOR_CREATE_BACKUP,
                                    PermissionU.PermissionType.EXTERNAL_STORAGE
                                )
                            ) {
                                // The .ddbkp extension is appended here, so the name "daily" gives
                                // an archive daily.ddbkp inside path.
                                ArchivatorTask(this@BackupFragment, name + ".ddbkp", path).execute()
                            }
                        }
                    })
                    dialog.show(fragmentManager)
                }

                override fun onSelect(path: String?) {
                    // A null or empty path means nothing was chosen, so nothing is added.
                    if (path.isNullOrEmpty()) {
                        return
                    }
                    val backup = Backup()
                    // Splits at the last separator: "/sdcard/b/x.ddbkp" gives name "x.ddbkp" and
                    // path "/sdcard/b".
                    backup.name = path.substring(path.lastIndexOf(File.separator) + 1)
                    backup.path = path.substring(0, path.lastIndexOf(File.separator))
                    backup.id = BackupH().nextId
                    // The creation date is taken from the file's last modified time.
                    backup.createDate = File(path).lastModified()


                    // A backup counts as already listed when both name and folder match an entry;
                    // in that case only a toast is shown.
                    var have = false
                    for (b in dataItems) {
                        if (b.name == backup.name && b.path == backup.path) {
                            have = true
                        }
                    }
                    if (!have) {
                        BackupH().save(backup)

                        loadData()
                    } else {
                        Toast.makeText(
                            context,
                            LangH.getLocaledString(R.string.backup_already_add),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
            dialog.setCancelable(true)
            dialog.show(fragmentManager)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Starts false when no results came back, so an empty answer counts as denied; any single
        // denied permission also makes it false.
        var isGranted: Boolean = grantResults.isNotEmpty()
        for (i in permissions.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isGranted = false
                break
            }
        }
        if (isGranted) {
            // Only the create-backup request resumes work, using the name and folder saved from
            // the dialog.
            if (requestCode == PERMISSION_REQUEST_FOR_CREATE_BACKUP) {

                ArchivatorTask(this, backupName + ".ddbkp", backupPath).execute()
            }
        }
    }

    /**
     * Reloads all stored records and drops those whose file is gone or is a directory. It fills in
     * the byte size and formatted size for the rest, then saves the pruned list back to BackupH.
     */
    fun loadData() {
        dataItems.clear()
        dataItems.addAll(BackupH().all)
        var iteratorBackup = dataItems.iterator()
        while (iteratorBackup.hasNext()) {
            var b = iteratorBackup.next()

            // A failure on one entry is only printed; that entry stays in the list without its
            // size.
            try {

                var file = File(b.path + File.separator + b.name)
                if (file.exists() && !file.isDirectory) {
                    b.size = file.length()
                    b.sizeS = Formatter.formatFileSize(file.length())
                } else {
                    iteratorBackup.remove()
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
        // Saving the pruned list also removes the records of missing files from storage.
        BackupH().saveAll(dataItems)
        adapterBackups?.notifyDataSetChanged()
    }

    /**
     * Tapping a backup asks for confirmation and then restores the database from that archive.
     */
    override fun onItemSelected(item: Backup) {
        val confirmationDialog =
            ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.restore_backup_question));
        confirmationDialog.setDialogButtonsOk(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val db: SQLiteDatabase = Db.getInstance().writableDatabase

                val dbPath = db.path
                // For "/x/databases/app.db" the folder is "/x/databases", dbName is
                // "/x/databases/app", and the set-aside copy becomes "/x/databases/app_old.db".
                val dbFolderPath =
                    dbPath.substring(0, dbPath.lastIndexOf(File.separator))
                val dbName = dbPath.substring(0, dbPath.lastIndexOf("."))

                // the current database is kept aside so it can be put back if the restore fails
                val dbNameBackup = dbName  + "_old.db"

                try {
                    // Moves the current file aside so nothing is left at dbPath before extraction;
                    // failures are only printed and the restore goes on.
                    if (File(dbPath).exists()) {
                        File(dbPath).renameTo(File(dbNameBackup))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                var restored = true
                try {
                    val f = ZipFile(item.path + File.separator + item.name)

                    // Every entry name is checked before anything is written, so one entry that
                    // resolves outside the database folder aborts the whole restore.
                    for (header in f.fileHeaders) {
                        requireInsideFolder(dbFolderPath, (header as FileHeader).fileName)
                    }

                    f.extractAll(dbFolderPath)
                } catch (e: java.lang.Exception) {

                    e.printStackTrace()
                    restored = false
                }

                // On success, a flag is set for the next start and MainActivity is started as a
                // new task that clears the stack. The database is then closed, the activity
                // finished and the process killed.
                if (restored) {
                    SharedSettings.get().setNeedShowBackupRestored(true)
                    val intent =
                        Intent(DbMakerApplication.context, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity!!.startActivity(intent)
                    Db.getInstance().close()
                    if (activity != null) {
                        activity!!.finish()
                    }
                    android.os.Process.killProcess(android.os.Process.myPid())
                } else {

                    Toast.makeText(
                        context,
                        LangH.getLocaledString(R.string.backup_was_restored_error),
                        Toast.LENGTH_SHORT
                    ).show()

                    var ex: String = ""

                    // Puts the set-aside file back at dbPath. If that throws, its stack trace goes
                    // into the analytics event; otherwise the exception field stays empty.
                    try {
                        if (File(dbNameBackup).exists()) {
                            File(dbNameBackup).renameTo(File(dbPath))
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        val sw = StringWriter()
                        val pw = PrintWriter(sw)
                        e.printStackTrace(pw)

                        ex = sw.toString()
                    }

                    val bundle: Bundle = Bundle()
                    bundle.putString("try", "failure")
                    bundle.putString("exception", ex)
                    DbMakerApplication.firebaseAnalytics.logEvent("backup_restored", bundle)
                }

                confirmationDialog.dismiss()
            }
        })

        confirmationDialog.show(childFragmentManager, "confirmDialog")
    }

    /**
     * After confirmation, deletes the archive file and then its record; if deleting the file
     * throws, the record is kept. The list reloads either way.
     */
    override fun onItemDelete(item: Backup) {
        val confirmationDialog =
            ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.delete_backup_question));
        confirmationDialog.setDialogButtonsOk(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    File(item.path + File.separator + item.name).delete()
                    BackupH().delete(item.id)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
                confirmationDialog.dismiss()
                loadData()
            }
        })

        confirmationDialog.show(childFragmentManager, "confirmDialog")

    }

    /**
     * Throws IOException unless entryName resolves to the folder itself or somewhere below it.
     * With base "/d/db", entry "a.db" passes as "/d/db/a.db", while "../x" resolves to "/d/x" and
     * fails; the appended separator also rejects a sibling such as "/d/dbx".
     */
    private fun requireInsideFolder(folderPath: String, entryName: String) {
        val base = File(folderPath).canonicalFile
        val target = File(base, entryName).canonicalFile
        if (target != base && !target.path.startsWith(base.path + File.separator)) {
            throw java.io.IOException("Archive entry is outside of the target folder: " + entryName)
        }
    }

    /**
     * Binds dataItems to a new adapter on a vertical list and makes this fragment the item action
     * listener.
     */
    private fun settingView() {
        adapterBackups = BackupsRecyclerViewAdapter()
        adapterBackups!!.itemActionListener = this

        view!!.findViewById<RecyclerView>(R.id.rvContent).layoutManager =
            LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)

        view!!.findViewById<RecyclerView>(R.id.rvContent).adapter = adapterBackups

        view!!.findViewById<RecyclerView>(R.id.rvContent).setHasFixedSize(true)

        adapterBackups!!.data = dataItems
        adapterBackups!!.notifyDataSetChanged()
    }

    override fun onThemeChanged(theme: Theme) {

        applyTheme()
    }

    private fun applyTheme() {
        // Colors the list with the APP_BG theme color and restyles the add button; this runs at
        // setup and on each theme change.
        if (view!!.findViewById<RecyclerView>(R.id.rvContent) != null) {
            view!!.findViewById<RecyclerView>(R.id.rvContent).setBackgroundColor(
                ThemeManager.get().getColor(
                    ThemeKeys.APP_BG
                )
            )
        }
        view!!.findViewById<FloatingActionButton>(R.id.fabAddBackup).applyCurrentTheme()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }


    /**
     * Writes the database file into a zip at path/name on a background thread. Then, on the main
     * thread, it saves a Backup record and reloads the fragment's list.
     */
    class ArchivatorTask : AsyncTask<Unit, Unit, Unit> {
        /**
         * Set only after the zip write and the record setup finish without throwing; it decides
         * whether the record is saved.
         */
        private var dbCopied = false
        private var name = ""
        private var path = ""
        private var backup: Backup? = null
        private val fragment: BackupFragment

        constructor(fragment: BackupFragment) {
            this.fragment = fragment
        }


        constructor(fragment: BackupFragment, name: String, path: String) {
            this.fragment = fragment
            this.name = name
            this.path = path
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }


        override fun doInBackground(vararg params: Unit?): Unit? {
            try {

                // Creates the target folder and any missing parent folders first.
                var folder = File(path + File.separator)
                if (folder.exists() == false) {
                    folder.mkdirs()
                }

                // The archive is opened at this path; the database file is the only file added to
                // it.
                var f = ZipFile(path + File.separator + name)

                val db: SQLiteDatabase = Db.getInstance().writableDatabase

                val dbPath = db.path
                f.addFile(File(dbPath))

                backup = Backup()

                backup!!.createDate = System.currentTimeMillis()
                backup!!.name = name
                backup!!.path = path
                // The id is taken from BackupH here, before the record is saved in onPostExecute.
                backup!!.id = BackupH().nextId
                dbCopied = true
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: Unit?) {

            try {
                if (dbCopied) {
                    // The record is saved only if the archive was written; the list reloads either
                    // way.
                    BackupH().save(backup)
                }
                fragment.loadData()
                super.onPostExecute(result)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }
}
