/*
 * Color storage operations that ColorRepository delegates to, working on ColorDTO rows.
 */
package com.peldavia.dbdesigner.data.repositories.colors

interface ColorDataSourceI {
    fun getAll(): ArrayList<ColorDTO>
    fun save(color: ColorDTO): Boolean
    fun delete(id: ByteArray): Boolean
}
