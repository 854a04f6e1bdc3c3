/*
 * Reads and writes theme files, which are plain text with one "key:value" line per entry, and
 * lists the themes bundled in the app's assets or saved in the app's data folder. The value of the
 * base_theme key becomes the theme's base-theme name, and every other value is parsed as a color.
 * getThemes loads the bundled themes first and then the saved ones, each group sorted by file name
 * and marked as default or not. getThemesNames sorts in the same way, so with the same flags its
 * names line up with the themes from getThemes.
 */
package com.peldavia.dbdesigner.helpers

import android.content.Context
import android.graphics.Color
import com.peldavia.dbdesigner.entities.Theme
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

object ThemeH {
    @JvmStatic val themeExtension = "thme"
    @JvmStatic val themeFolder = "themes"
    @JvmStatic val baseThemeKey = "base_theme"

    /**
     * Each byte becomes one char, so only single-byte text survives as written. Every ':' on a
     * line switches to the value and is itself dropped, so "a:b:c" gives key "a" and value "bc". A
     * line with no ':' or a key starting with '#' is skipped. If Color.parseColor throws, the
     * catch ends reading, and the colors already added stay in the returned theme.
     */
    @JvmStatic
    fun loadThemeFromStream(inputStream: InputStream, filename: String?): Theme
    {
        val theme = Theme()
        theme.fileName = filename
        try {
            val keyStringBuilder = StringBuffer(1024)    // long Strings (1024*16 bits == 2kb)
            val valueStringBuilder = StringBuffer(1024)  // long Strings (1024*16 bits == 2kb)
            val bis = BufferedInputStream(inputStream)
            var data = bis.read()     //actually byte from 0..255
            var isKey = true

            while (data != -1) {
                val character = data.toChar() //get the character
                when (character) {
                    '\n' -> {
                        if(keyStringBuilder.isNotEmpty() && valueStringBuilder.isNotEmpty() && keyStringBuilder[0] != '#') {
                            if (keyStringBuilder.toString() == baseThemeKey)
                                theme.baseThemeName = valueStringBuilder.toString()
                            else
                                theme.addColor(keyStringBuilder.toString(), Color.parseColor(valueStringBuilder.toString()))
                        }
                        // Resets both buffers for the next line, including lines that were
                        // skipped.
                        keyStringBuilder.setLength(0)
                        valueStringBuilder.setLength(0)
                        isKey = true
                    }
                    '\r' -> {} //ignore
                    ':' -> isKey = false
                    else -> if(isKey) keyStringBuilder.append(character) else valueStringBuilder.append(character) //Add all other characters to the array
                }
                data = bis.read()     //actually byte from 0..255
            }

            // Handles a last line that has no trailing newline.
            if(keyStringBuilder.isNotEmpty() && valueStringBuilder.isNotEmpty() && keyStringBuilder[0] != '#') {
                if(keyStringBuilder.toString() == baseThemeKey)
                    theme.baseThemeName = valueStringBuilder.toString()
                else
                    theme.addColor(keyStringBuilder.toString(), Color.parseColor(valueStringBuilder.toString()))
            }

            bis.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The caller's stream is closed here even after a parse failure, so callers must
                // not reuse it.
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return theme
    }

    /**
     * Writes lines ending in "\r\n", which the reader accepts because it ignores '\r'. Returns
     * false on any write failure and leaves closing the stream to the caller.
     */
    @JvmStatic
    fun uploadThemeIntoStream(out: OutputStream, theme: Theme): Boolean
    {
        try {
            if(theme.baseThemeName != null) {
                out.write(baseThemeKey.toByteArray())
                out.write(":".toByteArray())
                out.write(theme.baseThemeName.toByteArray())
                out.write("\r\n".toByteArray())
            }
            for ((eKey, value) in theme.colors) {
                out.write(eKey.toByteArray())
                out.write(":".toByteArray())
                // "%08X" pads to eight hex digits, with alpha first. An opaque 0xFF336699 becomes
                // "FF336699" and is written as "#336699", while a half-transparent 0x80336699
                // keeps all eight digits.
                var strValue = String.format("%08X", value)
                strValue = when {
                    strValue[strValue.length - 8] == 'F' && strValue[strValue.length - 7] == 'F' -> strValue.substring(strValue.length - 6)
                    else -> strValue.substring(strValue.length - 8)
                }
                out.write(("#$strValue").toByteArray())
                out.write("\r\n".toByteArray())
            }
            return true
        }catch (e: Exception){
            e.printStackTrace()
        }

        return false
    }

    @JvmStatic
    fun getThemes(context: Context, addDefault: Boolean, addCustom: Boolean): ArrayList<Theme>
    {
        val listThemes = ArrayList<Theme>()

        if(addDefault) {
            // Asset names are sorted so that the list order is stable.
            val files = context.assets?.list(themeFolder)
            if(files != null) {
                if(files.size > 1)
                    files.sortWith(compareBy { it })
                for (filename in files) {
                    // replace removes every ".thme" in the name, not only a trailing one.
                    val theme = loadThemeFromStream(context.assets.open("$themeFolder/$filename"), filename.replace(".$themeExtension", ""))
                    theme.isDefault = true
                    listThemes.add(theme)
                }
            }
        }
        if(addCustom) {
            // mkdirs creates the custom folder on first use, so listFiles normally returns an
            // array. The null check still covers an I/O failure.
            var localFolder = File("${context.applicationInfo.dataDir}/$themeFolder/")
            localFolder.mkdirs()

            val files = localFolder.listFiles()
            if(files != null) {
                if(files.size > 1)
                    files.sortWith(compareBy { it.name })
                for (file in files) {
                    // Subfolders are skipped, and any other file is parsed whatever its extension.
                    if (!file.isDirectory) {
                        val theme = loadThemeFromStream(FileInputStream("${context.applicationInfo.dataDir}/$themeFolder/${file.name}"), file.name.replace(".$themeExtension", ""))
                        theme.isDefault = false
                        listThemes.add(theme)
                    }
                }
            }
        }

        return listThemes
    }

    /**
     * Lists names only, without opening any file, so it is a cheap way to fill a picker.
     */
    @JvmStatic
    fun getThemesNames(context: Context, addDefault: Boolean, addCustom: Boolean): ArrayList<String>
    {
        val listThemes = ArrayList<String>()

        if(addDefault) {
            val files = context.assets?.list(themeFolder)
            if(files != null) {
                if(files.size > 1)
                    files.sortWith(compareBy { it })
                for (filename in files) {
                    listThemes.add(filename.replace(".$themeExtension", ""))
                }
            }
        }

        if(addCustom) {
            var localFolder = File("${context.applicationInfo.dataDir}/$themeFolder/")
            localFolder.mkdirs()

            val files = localFolder.listFiles()
            if(files != null) {
                if(files.size > 1)
                    files.sortWith(compareBy { it.name })
                for (filename in files){
                    if(!filename.isDirectory)
                        listThemes.add(filename.name.replace(".$themeExtension", ""))
                }
            }
        }

        return listThemes
    }
}
