/*
 * Meets the structure data source contract by passing each call straight to StructureDAO. It adds
 * no mapping, caching or error handling. Whatever the DAO does on missing ids, duplicate saves or
 * failures reaches the repository unchanged.
 */
package com.peldavia.dbdesigner.data.repositories.structures.data_sources

import com.peldavia.dbdesigner.data.db.dao.StructureDAO
import com.peldavia.dbdesigner.data.repositories.structures.StructureDTO
import com.peldavia.dbdesigner.data.repositories.structures.StructureDataSourceI

class StructureLocalDataSource(
    private val structureDAO: StructureDAO
) : StructureDataSourceI {

    /**
     * The DAO's nullable result is returned as it is.
     */
    override suspend fun getStructure(id: Long): StructureDTO? =
        structureDAO.get(id)

    /**
     * Hands the caller's DTO object directly to the DAO.
     */
    override suspend fun saveStructure(structure: StructureDTO) =
        structureDAO.save(structure)

    override suspend fun deleteStructure(id: Long) =
        structureDAO.delete(id)

    override suspend fun getMaxStructureSortId(): Int =
        structureDAO.getMaxStructureSortId()

    override suspend fun getNextStructureId(): Long =
        structureDAO.getNextStructureId()

}
