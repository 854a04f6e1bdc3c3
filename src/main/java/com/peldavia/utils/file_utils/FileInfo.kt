/*
 * Holds a file's name, extension without its dot, and size.
 */
package com.peldavia.utils.file_utils

class FileInfo(
    val name: String,
    val extension: String,
    val size: Long
)
