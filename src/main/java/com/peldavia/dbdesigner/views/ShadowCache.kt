package com.peldavia.dbdesigner.views

import android.graphics.Shader

/**
 * One shader per corner and edge of a shadow sized width by height at x, y.
 */
class ShadowCache(
    val x: Float,
    val y: Float,
    val width: Int,
    val height: Int,
    val shadowSize: Float,
    val top_left_angle: Shader,
    val top_line: Shader,
    val top_right_angle: Shader,
    val right_line: Shader,
    val bottom_right_angle: Shader,
    val bottom_line: Shader,
    val bottom_left_angle: Shader,
    val left_line: Shader
)
