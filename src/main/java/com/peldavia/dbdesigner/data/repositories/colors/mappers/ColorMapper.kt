/*
 * Two extension functions convert between the storage ColorDTO and the domain ColorEntity. They
 * wrap or unwrap the id as a UID and copy color and order unchanged.
 */
package com.peldavia.dbdesigner.data.repositories.colors.mappers

import com.peldavia.dbdesigner.data.repositories.colors.ColorDTO
import com.peldavia.dbdesigner.domain.colors.entity.ColorEntity
import com.peldavia.dbdesigner.utils.entities.UID

fun ColorDTO.map(): ColorEntity {
    return ColorEntity(
        id = UID(id),
        color = color,
        order = order
    )
}

fun ColorEntity.map(): ColorDTO {
    return ColorDTO(
        id = id.toByteArray(),
        color = color,
        order = order
    )
}
