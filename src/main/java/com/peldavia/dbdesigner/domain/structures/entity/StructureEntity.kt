/*
 * Holds a structure's name, description, creation time, last shift and zoom, sort index and rdbms
 * code, all with defaults.
 */
package com.peldavia.dbdesigner.domain.structures.entity

class StructureEntity(
    var id: Long = 0,
    var name: String = "",
    var description: String = "",
    var createDate:Long = 0,
    var lastShiftX: Int = 0,
    var lastShiftY: Int = 0,
    var lastZoom: Double = 1.0,
    var sortIdx: Int = 0,
    var rdbms: Int = 0
)
