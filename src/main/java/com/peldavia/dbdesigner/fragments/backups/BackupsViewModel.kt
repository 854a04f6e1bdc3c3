/*
 * Keeps the screen's list of database backups in step with stored backup records and with the
 * app's persisted read permissions on document URIs, and restores a chosen backup over the live
 * database. Loading and adding both refresh persistedUriSet before setting each backup's
 * stillLinked flag. backupsList holds the records sorted by creation date, and backupsViewList
 * mirrors it item for item. Single-item edits are announced through updateItem by position;
 * restoreBackup reports success or failure through restoreCompleted.
 */
package com.peldavia.dbdesigner.fragments.backups

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.entities.Backup
import com.peldavia.dbdesigner.fragments.map
import com.peldavia.dbdesigner.helpers.BackupH
import com.peldavia.dbdesigner.utils.SharedSettings
import com.peldavia.file_helper.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile

class BackupsViewModel : ViewModel() {

    /**
     * Kept sorted by createDate; every position sent in updateItem is valid only because
     * backupsViewList holds the same items in the same order.
     */
    internal val backupsList = mutableListOf<Backup>()

    val restoreCompleted = MutableLiveData<Boolean>()

    val backupsViewList = MutableLiveData<MutableList<BackupViewItem>>(mutableListOf())

    val updateItem = MutableLiveData<NotifyChanged>()

    /**
     * URI strings, not Uri objects, so they can be compared directly with Backup.uri.
     */
    private val persistedUriSet = HashSet<String>()

    /**
     * Rebuilds the cache from scratch, so a permission that has been released drops out. Only
     * grants that include read access are kept.
     */
    internal fun loadPersistentFiles(contentResolver: ContentResolver) {
        persistedUriSet.clear()
        val pUris = contentResolver.persistedUriPermissions
        for (p in pUris) {
            if (p.isReadPermission) {
                persistedUriSet.add(p.uri.toString())
            }
        }
    }

    fun loadData(contentResolver: ContentResolver) {
        viewModelScope.launch(Dispatchers.Main) {
            // The stored records and the permission list are read on the IO dispatcher. The shared
            // lists are only touched after control returns to Main.
            val loaded = withContext(Dispatchers.IO) {
                val result = mutableListOf<Backup>()
                loadPersistentFiles(contentResolver)
                val backups = BackupH().getAll()!!
                backups.forEach { backup ->
                    if (backup.uri?.isNotEmpty() == true) {
                        if (persistedUriSet.contains(backup.uri)) {
                            backup.stillLinked = true
                        }
                    } else {
                        backup.stillLinked = false
                    }
                    result.add(backup)
                }
                result
            }
            // The list is replaced and not merged, so records deleted elsewhere disappear on
            // reload.
            backupsList.clear()
            backupsList.addAll(loaded)
            sort()
            backupsViewList.value = backupsList.map { it.map() }.toMutableList()
        }
    }

    private fun sort() {
        if (backupsList.size > 1) {
            backupsList.sortBy { it.createDate }
        }
    }

    /**
     * Compares whole URI strings and returns the first match, or -1 if there is none.
     */
    private fun getBackupByUri(uri: String): Int {
        var result = -1
        loop@ for (i in backupsList.indices) {
            if (backupsList[i].uri == uri) {
                result = i
                break@loop
            }
        }
        return result
    }

    fun addBackup(contentResolver: ContentResolver, uri: Uri) {

        var existedPosition = getBackupByUri(uri.toString())

        // Picking the same document again updates the existing record, keeping its id and
        // createDate. Only a new record gets a fresh id and the current time.
        val backup = if (existedPosition != -1) {
            backupsList[existedPosition]
        } else {
            Backup().apply {
                id = BackupH().getNextId()
                createDate = System.currentTimeMillis()
            }
        }

        val getFileInfo = FileUtils.getFileInfo(contentResolver, uri)
        // When no file info is available, the name falls back to an empty string and the size to
        // 0.
        backup.name = getFileInfo?.name ?: ""
        backup.size = getFileInfo?.size ?: 0L
        backup.path = uri.path
        backup.uri = uri.toString()

        BackupH().save(backup)

        loadPersistentFiles(contentResolver)
        backup.stillLinked = persistedUriSet.contains(backup.uri)

        // An existing entry keeps its position because createDate is unchanged, so a single
        // CHANGED event is enough. A new entry changes the ordering, so the whole view list is
        // rebuilt and no ADDED event is sent.
        if (existedPosition != -1) {
            backupsList[existedPosition] = backup
            backupsViewList.value?.set(existedPosition, backupsList[existedPosition].map())
            updateItem.value = NotifyChanged.CHANGED(existedPosition)
        } else {
            backupsList.add(backup)
            sort()
            backupsViewList.value = backupsList.map { it.map() }.toMutableList()
        }
    }

    fun delete(id: Long) {

        // The id must be in backupsList: indexOfFirst gives -1 otherwise, and removeAt(-1) throws.
        val position = getBackupById(id)

        backupsList.removeAt(position)
        // Both lists are shortened before REMOVED is posted, so observers see the list without the
        // item.
        backupsViewList.value?.removeAt(position)

        BackupH().delete(id)

        updateItem.value = NotifyChanged.REMOVED(position)
    }

    private fun getBackupById(id: Long): Int {
        return backupsList.indexOfFirst { it.id == id }
    }

    fun restoreBackup(contentResolver: ContentResolver, id: Long) {
        val backup = backupsList.first { it.id == id }

        // For a database path like /x/databases/app.db this gives the folder /x/databases, the
        // rollback copy /x/databases/app_old.db and the temporary copy /x/databases/app_backup.db.
        val dbPath = Db.instance.writableDatabase.path!!
        val dbFolder = dbPath.substring(0, dbPath.lastIndexOf(File.separator))
        val oldBackupPath = "${dbPath.substring(0, dbPath.lastIndexOf("."))}_old.db"
        val newDbPath = "${dbPath.substring(0, dbPath.lastIndexOf("."))}_backup.db"

        val backupPathFile = backup.uri
        // A URI-backed backup is first copied out of the content provider into the temporary file,
        // because ZipFile needs a real file path.
        if (backupPathFile?.isNotBlank() == true) {
            val uri = Uri.parse(backup.uri)
            val file = File(newDbPath)
            contentResolver.openInputStream(uri).use { inputStream ->
                FileUtils.copy(inputStream!!, FileOutputStream(file))
            }
        }

        // The live database is moved aside rather than deleted, so it can be put back if
        // extraction fails.
        try {
            if (File(dbPath).exists()) {
                File(dbPath).renameTo(File(oldBackupPath))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (backup.uri?.isNotEmpty() == true && backup.uri!!.length > 0) {
                val zipFile = ZipFile(newDbPath)
                zipFile.extractAll(dbFolder)
            } else {
                // Without a URI, the archive is opened from the stored path plus name.
                val zipFile = ZipFile(backup.path + File.separator + backup.name)
                zipFile.extractAll(dbFolder)
            }
            File(newDbPath).delete()
        } catch (e: Exception) {
            e.printStackTrace()
            // This stays empty unless the rollback rename itself throws, in which case it holds
            // that stack trace for the analytics event.
            var errorText = ""

            // put the previous database file back
            try {
                if (File(oldBackupPath).exists()) {
                    File(oldBackupPath).renameTo(File(dbPath))
                }
            } catch (e1: Exception) {
                e1.printStackTrace()

                val sw = StringWriter()
                e1.printStackTrace(PrintWriter(sw))
                errorText = sw.toString()
            }

            val bundle = Bundle()
            bundle.putString("try", "failure")
            bundle.putString("exception", errorText)
            DbMakerApplication.firebaseAnalytics.logEvent("backup_restored", bundle)

            restoreCompleted.value = false
            return
        }

        // The flag is set before completion is posted, so the UI can read it when it reacts to the
        // result.
        SharedSettings.get().needShowBackupRestored = true

        restoreCompleted.value = true
    }

    /**
     * idx is the item's position in both backupsList and backupsViewList at the time the event is
     * posted.
     */
    sealed class NotifyChanged(val idx: Int) {
        class ADDED(idx: Int) : NotifyChanged(idx)
        class CHANGED(idx: Int) : NotifyChanged(idx)
        class REMOVED(idx: Int) : NotifyChanged(idx)
    }
}
