package com.peldavia.dbdesigner.data.repositories.colors

/**
 * Colors Table
 */
class ColorDTO(
    var id: ByteArray,
    var color: Int,
    var order: Int
)
