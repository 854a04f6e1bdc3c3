/*
 * Pairs a hint's title with its message, both as resource ids.
 */
package com.peldavia.dbdesigner.views.hint

data class Hint(val title: Int, val message: Int)
