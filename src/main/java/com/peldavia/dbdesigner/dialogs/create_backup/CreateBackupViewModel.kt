/*
 * Exports a backup of the database to a caller-chosen content URI. createBackup zips the database
 * file into a temporary archive on the IO dispatcher, copies it to the URI and then saves a Backup
 * record on the main thread. exportProgress is true while the export runs. exportResult then
 * receives whether it succeeded.
 */
package com.peldavia.dbdesigner.dialogs.create_backup

import android.app.Application
import android.content.ContentResolver
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.entities.Backup
import com.peldavia.dbdesigner.helpers.BackupH
import com.peldavia.file_helper.FileUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.lingala.zip4j.ZipFile

class CreateBackupViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set to true when an export starts and back to false just before exportResult is posted.
     */
    val exportProgress = MutableLiveData(false)
    /**
     * Has no initial value, so observers receive nothing until the first export ends.
     */
    val exportResult = MutableLiveData<Boolean>()

    fun createBackup(contentResolver: ContentResolver, outputUri: Uri) {
        viewModelScope.launch(Dispatchers.Main) {
            exportProgress.value = true

            // These are written inside the IO block and read after withContext returns, which
            // suspends until that block has finished.
            var backupCreated = false
            var fileSize = 0L
            var fileName = ""

            withContext(Dispatchers.IO) {
                try {

                    val backupDir = File(
                        getApplication<Application>().filesDir.path + File.separator + "backup" + File.separator
                    )
                    backupDir.mkdirs()
                    // The name is fixed, so every export uses the same temporary path.
                    val tempBackupFile = File(backupDir, "temporaryBackup.ddbkp")

                    // Zip the database file into a temporary archive, then copy it to the chosen destination
                    val zipFile = ZipFile(tempBackupFile)
                    zipFile.addFile(File(Db.getInstance().writableDatabase.path))

                    // A null stream from openOutputStream makes the !! throw, which the outer
                    // catch turns into a failed export.
                    contentResolver.openOutputStream(outputUri).use { stream ->
                        tempBackupFile.inputStream().use { input ->
                            FileUtils.copy(input, stream!!)
                        }
                    }

                    // An empty name is used when the file info or its name is missing.
                    fileName = FileUtils.getFileInfo(contentResolver, outputUri)?.name ?: ""
                    try {
                        // The size is read before the archive is deleted; if reading fails, it
                        // stays 0.
                        fileSize = tempBackupFile.length()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    tempBackupFile.delete()

                    backupCreated = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    backupCreated = false
                }
            }

            // No Backup record is saved when any step in the IO block threw.
            if (backupCreated) {
                val backup = Backup()
                backup.createDate = System.currentTimeMillis()
                backup.name = fileName
                backup.path = outputUri.path
                backup.id = BackupH().getNextId()
                backup.size = fileSize
                backup.uri = outputUri.toString()
                BackupH().save(backup)
            }
            exportProgress.value = false
            exportResult.value = backupCreated
        }
    }
}
