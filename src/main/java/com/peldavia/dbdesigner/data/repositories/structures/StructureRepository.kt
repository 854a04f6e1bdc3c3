/*
 * Adapts the structure data source to the domain repository interface. Ids and sort indices pass
 * through unchanged. Whole structures are converted between StructureDTO and StructureEntity with
 * the map extension functions, in both directions.
 */
package com.peldavia.dbdesigner.data.repositories.structures

import com.peldavia.dbdesigner.data.repositories.structures.mappers.map
import com.peldavia.dbdesigner.domain.structures.entity.StructureEntity
import com.peldavia.dbdesigner.domain.structures.repository.StructureRepositoryI

class StructureRepository(
    private val localDataSource: StructureDataSourceI
) : StructureRepositoryI {

    /**
     * Returns the same value as the data source's getMaxStructureSortId; only the name differs.
     */
    override suspend fun getMaxStructureSortIdx(): Int =
        localDataSource.getMaxStructureSortId()

    override suspend fun getNextStructureId(): Long =
        localDataSource.getNextStructureId()

    /**
     * If the data source returns null, mapping is skipped and null is returned.
     */
    override suspend fun getStructure(id: Long): StructureEntity? =
        localDataSource.getStructure(id)?.map()

    /**
     * The entity is converted to a DTO before it reaches the data source.
     */
    override suspend fun saveStructure(structure: StructureEntity) =
        localDataSource.saveStructure(structure.map())

    override suspend fun deleteStructure(id: Long) =
        localDataSource.deleteStructure(id)

}
