/*
 * Writes an SQL string to a content URI off the main thread and exposes a busy flag and a success
 * flag as LiveData. The busy flag turns true before the write and false just before the result is
 * posted.
 */
package com.peldavia.dbdesigner.dialogs.export_sql

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExportSqlViewModel : ViewModel() {

    /**
     * True only while saveToFolder is running.
     */
    val exportProgress = MutableLiveData<Boolean>(false)
    val exportResult = MutableLiveData<Boolean>()


    fun saveToFolder(contentResolver: ContentResolver, outputUri: Uri, sql: String){

        viewModelScope.launch(Dispatchers.Main){
            exportProgress.value = true
            var result = false
            withContext(Dispatchers.IO){
                try{
                    // Empty SQL or a null stream leaves result false and writes nothing.
                    if(sql.isNotEmpty()){
                        contentResolver.openOutputStream(outputUri)?.use { os ->
                            os.write(sql.toByteArray())
                            result = true
                        }
                    }

                }catch (e: Exception){
                    // Any failure is logged and reported as a false result.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }

            }
            exportProgress.value = false
            exportResult.value = result
        }
    }


}
