package com.peldavia.dbdesigner.helpers

object TableHelper {
    /**
     * @param tX - position x table
     * @param tY - position y table
     * @param tW - width table
     * @param tH - height table
     * @param x - tapped position x
     * @param y - tapped position y
     * @return true if tapped on table
     */
    fun checkCollision(tX: Float, tY: Float, tW: Float, tH: Float, x: Float, y: Float): Boolean {
        // Bounds are inclusive, so a tap exactly on an edge counts. A negative width or height
        // never matches.
        return x in tX..(tX + tW) && y in tY..(tY + tH)
    }
}
