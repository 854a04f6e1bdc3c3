/*
 * Adapts the color data source to the domain ColorsRepositoryI. It converts between ColorEntity
 * and ColorDTO with the mapper extensions and passes results straight through.
 */
package com.peldavia.dbdesigner.data.repositories.colors

import com.peldavia.dbdesigner.data.repositories.colors.mappers.map
import com.peldavia.dbdesigner.domain.colors.entity.ColorEntity
import com.peldavia.dbdesigner.domain.colors.repository.ColorsRepositoryI
import com.peldavia.dbdesigner.utils.entities.UID

class ColorRepository(
    private val localDataSource: ColorDataSourceI
) : ColorsRepositoryI {

    override fun getAll(): List<ColorEntity> {
        return localDataSource.getAll()
            .map { it.map() }
    }

    override fun save(color: ColorEntity): Boolean {
        return localDataSource.save(color.map())
    }

    override fun delete(id: UID): Boolean {
        // The UID is turned into its byte form, the same form ColorDTO ids use.
        return localDataSource.delete(id.toByteArray())
    }
}
