/*
 * Implements ColorDataSourceI by forwarding each call unchanged to ColorDAO, so its lists, results
 * and failure handling are exactly those of the DAO.
 */
package com.peldavia.dbdesigner.data.repositories.colors.data_sources

import com.peldavia.dbdesigner.data.db.dao.ColorDAO
import com.peldavia.dbdesigner.data.repositories.colors.ColorDTO
import com.peldavia.dbdesigner.data.repositories.colors.ColorDataSourceI

class LocalColorDataDataSource(
    val dao: ColorDAO
) : ColorDataSourceI {

    override fun getAll(): ArrayList<ColorDTO> {
        return dao.getAll()
    }

    override fun save(color: ColorDTO): Boolean {
        return dao.save(color)
    }

    override fun delete(id: ByteArray): Boolean {
        return dao.delete(id)
    }
}
