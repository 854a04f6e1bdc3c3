/*
 * Converts a structure between its data-layer DTO and its domain entity in both directions. Both
 * functions pass the nine fields by position in one shared order, so both constructors must keep
 * that parameter order or same-typed values would land in the wrong fields.
 */
package com.peldavia.dbdesigner.data.repositories.structures.mappers

import com.peldavia.dbdesigner.data.repositories.structures.StructureDTO
import com.peldavia.dbdesigner.domain.structures.entity.StructureEntity

fun StructureDTO.map(): StructureEntity {
    return StructureEntity(
        id,
        name,
        description,
        createDate,
        lastShiftX,
        lastShiftY,
        lastZoom,
        sortIdx,
        rdbms
    )
}

fun StructureEntity.map(): StructureDTO {
    return StructureDTO(
        id,
        name,
        description,
        createDate,
        lastShiftX,
        lastShiftY,
        lastZoom,
        sortIdx,
        rdbms
    )
}
