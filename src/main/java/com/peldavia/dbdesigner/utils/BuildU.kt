/*
 * Answers API level checks; isAtLeast17Api always returns true.
 */
package com.peldavia.dbdesigner.utils

object BuildU {

    fun isAtLeast24Api(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
    }

    fun isAtLeast17Api(): Boolean {
        return true
    }
}
