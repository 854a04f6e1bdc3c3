/*
 * Declares suspending persistence operations for structure entities: save, fetch or delete one by
 * id, and query the next free id and the highest sort index.
 */
package com.peldavia.dbdesigner.domain.structures.repository

import com.peldavia.dbdesigner.domain.structures.entity.StructureEntity

interface StructureRepositoryI {

    suspend fun saveStructure(structure: StructureEntity)
    // ID
    suspend fun getMaxStructureSortIdx(): Int
    suspend fun getNextStructureId(): Long
    // GET
    suspend fun getStructure(id: Long): StructureEntity?
    // DELETE
    suspend fun deleteStructure(id: Long)
}
