/*
 * Runs numbered update steps once per install. initAssets reads the last applied step from private
 * preferences and calls onUpdate for each later step up to version. It saves each step number
 * whose update returns true.
 */
package com.peldavia.dbdesigner.utils

import android.content.Context
import android.util.Log

object AssetsResources {

    val version = 1
    const val VERSION = "version"

    fun initAssets(context: Context) {
        val preferences = context.getSharedPreferences(this::class.java.name, Context.MODE_PRIVATE)
        var versionSettings = preferences.getInt(VERSION, 0)

        if(versionSettings < version) {
            val startVersion = versionSettings + 1
            // With nothing stored (0) and version 1, only step 1 runs and 1 is saved, so later
            // launches skip the loop.
            for(it in startVersion..version) {
                    if (onUpdate(context, it)) {
                        val editor = preferences.edit()
                        editor.putInt(VERSION, it)
                        editor.commit()
                    }
            }
        }
    }

    private fun onUpdate(context: Context, version: Int): Boolean {
        Log.d(this::class.java.simpleName, "getMigration $version")
        return true
    }
}
