/*
 * Holds a colour value with its identifier and a sort order.
 */
package com.peldavia.dbdesigner.domain.colors.entity

import com.peldavia.dbdesigner.utils.entities.UID

class ColorEntity(
    val id: UID,
    var color: Int,
    var order: Int
)
