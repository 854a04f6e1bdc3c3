/*
 * Renders a PlaneView of the current database structure into a bitmap for preview and writes that
 * bitmap to a chosen Uri. loadArguments must run first: createPreview does nothing while
 * structureId is still -1. The preview is drawn on the Default dispatcher and published through
 * bmpMap. saveToFolder later compresses whatever bmpMap holds on the IO dispatcher, using
 * extension, which must be assigned before saving. The LiveData flags show progress and the
 * outcome to the UI, and are only set from the Main dispatcher.
 */
package com.peldavia.dbdesigner.dialogs.export_image

import android.app.ActivityManager
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.ImageExportType
import com.peldavia.dbdesigner.views.plaine_view.PlaneView
import com.peldavia.dbdesigner.views.plaine_view.entities.PointF

import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer

import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExportImgViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A Bundle without the "structure_id" key still yields 0 from getLong, which passes the check
     * in createPreview.
     */
    private var structureId: Long = -1
    private var pathToImage: String? = null
    var nameImage: String = ""

    lateinit var extension: ImageExportType

    val progressPreviewGeneration = MutableLiveData(true)

    val showPreview = MutableLiveData(false)

    val bmpMap = MutableLiveData<Bitmap>()
    /**
     * Reset from the plane's full size on every generation, then shrunk in place by createBitmap
     * on each failed attempt.
     */
    private var bmpMapBounds: PointF = PointF(0f, 0f)

    /**
     * Collects the size and stack trace of every failed drawing attempt and is never cleared here,
     * so it spans all previews.
     */
    var errorLog: StringBuilder = StringBuilder()

    val exportProgress = MutableLiveData(false)
    val exportResult = MutableLiveData<Boolean>()

    fun init() {
        nameImage = DBStructure.get().name.toString()
    }

    fun loadArguments(args: Bundle?) {
        if (args != null) {
            structureId = args.getLong("structure_id")
        }
    }

    fun createPreview(planeView: PlaneView) {
        if (structureId > -1) {
            viewModelScope.launch(Dispatchers.Main) {
                progressPreviewGeneration.value = true
                showPreview.value = false

                withContext(Dispatchers.Default) {
                    bmpMap.postValue(generateStructureImage(planeView))
                }

                progressPreviewGeneration.value = false
                showPreview.value = true
            }
        }
    }

    fun generateStructureImage(planeView: PlaneView): Bitmap? {
        val memoryInfo = getAvailableMemory()
        // Must be set before createBitmap, which reads and shrinks these bounds.
        bmpMapBounds = planeView.getPlaneFullSize()
        return createBitmap(memoryInfo, planeView)
    }

    private fun getAvailableMemory(): ActivityManager.MemoryInfo {
        val activityManager = getApplication<Application>()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    // Retries with smaller bounds until the bitmap fits or the size drops to 10 or below
    private fun createBitmap(mem: ActivityManager.MemoryInfo, planeView: PlaneView): Bitmap? {
        if (bmpMapBounds.x > 10 && bmpMapBounds.y > 10) {
            try {
                System.gc()
                return planeView.drawOnBitmap(false, bmpMapBounds)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()

                val sw = StringWriter()
                e.printStackTrace(PrintWriter(sw))
                errorLog.append("size: ${bmpMapBounds.x},${bmpMapBounds.y}\n")
                errorLog.append(sw.toString())

                // mem is sampled once, so every retry compares against the same availMem, at 4
                // bytes per pixel. Example: with bounds 2000x1000 (8,000,000 bytes) and availMem
                // 6,000,000, each pass scales the area by 0.81 until it falls below 4,200,000.
                // That takes four passes and leaves about 1312x656.
                if (mem.availMem < bmpMapBounds.x * bmpMapBounds.y * 4) {
                    errorLog.append("avMem=${mem.availMem} neMem=${bmpMapBounds.x * bmpMapBounds.y * 4}\n")
                    do {
                        bmpMapBounds.x *= .9f
                        bmpMapBounds.y *= .9f
                    } while (mem.availMem * .7f < bmpMapBounds.x * bmpMapBounds.y * 4)
                } else {
                    // Memory looked sufficient, so the failure is treated as size-related and each
                    // side shrinks to 80%.
                    bmpMapBounds.x *= .8f
                    bmpMapBounds.y *= .8f
                }

                // Recursion ends with a bitmap, or with null once either side reaches 10 or below.
                return createBitmap(mem, planeView)
            }
        } else {
            return null
        }
    }

    fun saveToFolder(contentResolver: ContentResolver, outputUri: Uri, quality: Int = 85) {
        viewModelScope.launch(Dispatchers.Main) {
            exportProgress.value = true
            var result = false

            withContext(Dispatchers.IO) {
                try {
                    // With no preview bitmap, result stays false.
                    bmpMap.value?.let { data ->

                        val os: OutputStream? = contentResolver.openOutputStream(outputUri)
                        // use closes the stream. A null stream, or a failure from compress, leaves
                        // result false.
                        result = os?.use {
                            data.compress(extension.format, quality, os)
                        } ?: false
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }

            exportProgress.value = false
            exportResult.value = result
        }
    }

    /**
     * Returns raw pixel bytes in the bitmap's in-memory layout, not an encoded image, sized by
     * getByteCount.
     */
    fun getByteArray(bitmap: Bitmap): ByteArray {
        val buffer: ByteBuffer = ByteBuffer.allocate(bitmap.getByteCount())
        bitmap.copyPixelsToBuffer(buffer)
        return buffer.array()
    }

    private val HEX_ARRAY: CharArray = "0123456789ABCDEF".toCharArray()
    /**
     * Each byte becomes two uppercase hex digits, high nibble first. The mask turns byte -1 into
     * 255, which gives "FF". An empty array gives an empty string.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        var j = 0
        while (j < bytes.size) {
            val v: Int = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = HEX_ARRAY.get(v ushr 4)
            hexChars[j * 2 + 1] = HEX_ARRAY.get(v and 0x0F)
            j++
        }
        return String(hexChars)
    }
}
