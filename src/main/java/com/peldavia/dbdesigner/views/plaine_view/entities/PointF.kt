package com.peldavia.dbdesigner.views.plaine_view.entities

/**
 * A mutable point in plane units; the no-argument form starts at (0, 0).
 */
class PointF(var x: Float, var y: Float) {
    constructor() : this(0f, 0f)
}
