package com.peldavia.dbdesigner.data.repositories.structures

/**
 * Structure data passed between data sources and the repository
 */
class StructureDTO(
    var id: Long,
    var name: String,
    var description: String,
    var createDate: Long,
    var lastShiftX: Int,
    var lastShiftY: Int,
    var lastZoom: Double,
    var sortIdx: Int,
    var rdbms: Int
) {

}
