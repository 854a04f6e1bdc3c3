/*
 * Declares the suspend storage operations for structures that StructureRepository delegates to;
 * getStructure's result is nullable.
 */
package com.peldavia.dbdesigner.data.repositories.structures

interface StructureDataSourceI {

    suspend fun getStructure(id: Long): StructureDTO?

    suspend fun saveStructure(structure: StructureDTO)

    suspend fun deleteStructure(id: Long)

    suspend fun getMaxStructureSortId(): Int

    suspend fun getNextStructureId(): Long

}
