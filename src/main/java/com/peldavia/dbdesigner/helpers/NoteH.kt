/*
 * Tests whether point (x, y) lies inside the rectangle, edges included.
 */
package com.peldavia.dbdesigner.helpers

object  NoteH {
    fun checkCollision(tX: Float, tY: Float, tW: Float, tH: Float, x: Float, y: Float): Boolean {
        return x in tX..(tX + tW) && y in tY..(tY + tH)
    }

}
