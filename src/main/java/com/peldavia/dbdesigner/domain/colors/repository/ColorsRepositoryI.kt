/*
 * Declares loading, saving and deleting of colour entities, with each write reporting success as a
 * Boolean.
 */
package com.peldavia.dbdesigner.domain.colors.repository

import com.peldavia.dbdesigner.domain.colors.entity.ColorEntity
import com.peldavia.dbdesigner.utils.entities.UID

interface ColorsRepositoryI {

    fun getAll(): List<ColorEntity>

    fun save(color: ColorEntity): Boolean

    fun delete(id: UID): Boolean
}
