/*
 * A palette colour entry with an identifier and a sort position.
 */
package com.peldavia.colorpicker.entity

import com.peldavia.dbdesigner.utils.entities.UID

class PaletteItem(val id: UID, var color: Int, var sortIdx: Int)
