/*
 * Looks up the name and size of the content behind a Uri, derives an extension from a file name,
 * and copies one stream into another. Each lookup queries the ContentResolver and reads only the
 * first row, inside use so the cursor is closed on every return path. getFileInfo passes the
 * queried name through getFileExtension and packs the name, extension and size into a FileInfo.
 * copy leaves both streams open, so the caller must close them.
 */
package com.peldavia.file_helper

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.peldavia.utils.file_utils.FileInfo
import java.io.InputStream
import java.io.OutputStream

object FileUtils {
    /**
     * @return return filename from uri like
     *         filename.jpg
     * */
    fun getFileName(contentResolver: ContentResolver, outputUri: Uri): String {
        val cursor = contentResolver.query(outputUri, null, null, null, null)
        cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
            it.moveToFirst()
            // Returning from inside use still closes the cursor before the value leaves the
            // method.
            return it.getString(nameIndex)
        }
        // Reached only when query returns a null cursor.
        return ""
    }

    /**
     * @return name, extension and size of the file behind the uri,
     *         or null if the uri can't be queried
     * */
    fun getFileInfo(contentResolver: ContentResolver, outputUri: Uri): FileInfo? {
        val cursor = contentResolver.query(
            outputUri,
            arrayOf(
                MediaStore.Images.Media.RELATIVE_PATH,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DATA
            ), null, null, null
        )
        cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
            // An empty result gives null instead of reading a missing row.
            if (!it.moveToFirst()) return null
            val name = it.getString(nameIndex)!!
            val extension = getFileExtension(name)
            return FileInfo(
                name,
                extension ?: "",
                it.getLong(sizeIndex)
            )

        }
        return null
    }

    /**
     * Splits at the last dot: "a.tar.gz" gives "gz", "photo." gives "", and "photo" gives null.
     */
    fun getFileExtension(fullFileName: String) =
        fullFileName.lastIndexOf(".").takeIf { i -> i != -1 }
            ?.let { i -> fullFileName.substring(i + 1) }

    /**
     * @param source does not close
     * @param target does not close
     * */
    fun copy(source: InputStream, target: OutputStream) {
        val buf = ByteArray(8192)
        var length: Int
        // The loop stops when read returns -1 at end of stream. Each chunk is written with its
        // real length, so a short final read of, say, 100 bytes writes only those 100.
        while (source.read(buf).also { length = it } > 0) {
            target.write(buf, 0, length)
        }
    }
}
