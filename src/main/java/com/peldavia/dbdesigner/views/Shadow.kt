/*
 * Paints a soft shadow around a rectangle by filling eight pieces outside it, four edge strips and
 * four corner squares. Each piece fades from translucent black at the rectangle's border to
 * transparent outward. onDraw reuses two shared GradientDrawables, re-bounding and reorienting
 * them for each piece. onDrawV2 builds shaders placed in absolute canvas coordinates, keeps them
 * in a ShadowCache that the caller hands back, and fills the pieces with the pShadow paint from P.
 * Because the drawables and that paint are mutated per piece, each call must finish before another
 * draws.
 */
package com.peldavia.dbdesigner.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import com.peldavia.dbdesigner.P

object Shadow {

    /**
     * Fades from partly transparent black to fully transparent black, so only the alpha changes
     * across a gradient.
     */
    private val START_COLOR = Color.parseColor("#55000000")
    private val END_COLOR = Color.parseColor("#00000000")

    private var colors = intArrayOf(START_COLOR, END_COLOR)
    /**
     * Both drawables share the same two colors; onDraw overwrites the orientation and bounds
     * before each piece.
     */
    private var linearGradient: GradientDrawable? = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
    private var radialGradient: GradientDrawable? = GradientDrawable().apply {
        gradientType = GradientDrawable.RADIAL_GRADIENT
        setColors(colors)
    }

    var pShadow: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        pShadow!!.isAntiAlias = true
    }

    fun onDraw(
        x: Int, y: Int,
        width: Int, height: Int,
        radius: Int,
        canvas: Canvas
    ) {
        // Each corner box is radius by radius, so the radial fade reaches transparent at the box's
        // edge nearest the corner point.
        radialGradient!!.gradientRadius = radius.toFloat()

        // LEFT
        linearGradient!!.setBounds(x - radius, y, x, y + height)
        // The gradient runs right to left, so the start color sits against the rectangle's left
        // edge and fades outward.
        linearGradient!!.orientation = GradientDrawable.Orientation.RIGHT_LEFT
        linearGradient!!.draw(canvas)

        // TOP
        linearGradient!!.setBounds(x, y - radius, x + width, y)
        linearGradient!!.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        linearGradient!!.draw(canvas)

        // RIGHT
        linearGradient!!.setBounds(x + width, y, x + width + radius, y + height)
        linearGradient!!.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        linearGradient!!.draw(canvas)

        // BOTTOM
        linearGradient!!.setBounds(x, y + height, x + width, y + height + radius)
        linearGradient!!.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        linearGradient!!.draw(canvas)

        // BOTTOM LEFT
        radialGradient!!.setBounds(x - radius, y + height, x, y + height + radius)
        // The center is given as fractions of the bounds: (1, 0) is the top-right of this box,
        // which is the rectangle's bottom-left corner.
        radialGradient!!.setGradientCenter(1f, 0f)
        radialGradient!!.draw(canvas)

        // TOP LEFT
        radialGradient!!.setBounds(x - radius, y - radius, x, y)
        radialGradient!!.setGradientCenter(1f, 1f)
        radialGradient!!.draw(canvas)

        // TOP RIGHT
        radialGradient!!.setBounds(x + width, y - radius, x + width + radius, y)
        radialGradient!!.setGradientCenter(0f, 1f)
        radialGradient!!.draw(canvas)

        // BOTTOM RIGHT
        radialGradient!!.setBounds(x + width, y + height, x + width + radius, y + height + radius)
        radialGradient!!.setGradientCenter(0f, 0f)
        radialGradient!!.draw(canvas)
    }

    /**
     * The returned cache should be passed back on the next call. It is rebuilt only when the
     * position, width, height or shadow size differ from the cached values.
     */
    fun onDrawV2(
        xF: Float, yF: Float,
        width: Int, height: Int,
        shadowSize: Float,
        canvas: Canvas,
        cache: ShadowCache? = null
    ): ShadowCache {
        // The comparison uses exact float equality, and the shaders hold absolute positions. Any
        // move rebuilds all eight shaders: x going from 10 to 10.5 gives a new cache.
        val cacheToUse = if (cache == null) {
            createCache(xF, yF, width, height, shadowSize)
        } else {
            if (width != cache.width || height != cache.height || xF != cache.x || yF != cache.y || shadowSize != cache.shadowSize) {
                createCache(xF, yF, width, height, shadowSize)
            } else {
                cache
            }
        }

        onDrawV2_fromCache(xF, yF, width, height, shadowSize, canvas, cacheToUse)

        return cacheToUse
    }

    private fun onDrawV2_fromCache(
        x: Float, y: Float,
        width: Int, height: Int,
        shadowSize: Float,
        canvas: Canvas,
        shadowCache: ShadowCache
    ) {
        // LEFT TOP
        P.get().pShadow.shader = shadowCache.top_left_angle
        canvas.drawRect(x - shadowSize, y - shadowSize, x, y, P.get().pShadow)

        // TOP
        P.get().pShadow.shader = shadowCache.top_line
        canvas.drawRect(x, y - shadowSize, x + width, y, P.get().pShadow)

        // RIGHT TOP
        P.get().pShadow.shader = shadowCache.top_right_angle
        canvas.drawRect(x + width, y - shadowSize, x + width + shadowSize, y, P.get().pShadow)

        // RIGHT
        P.get().pShadow.shader = shadowCache.right_line
        canvas.drawRect(x + width, y, x + width + shadowSize, y + height, P.get().pShadow)

        // RIGHT BOTTOM
        P.get().pShadow.shader = shadowCache.bottom_right_angle
        canvas.drawRect(
            x + width,
            y + height,
            x + width + shadowSize,
            y + height + shadowSize,
            P.get().pShadow
        )

        // BOTTOM
        P.get().pShadow.shader = shadowCache.bottom_line
        canvas.drawRect(x, y + height, x + width, y + height + shadowSize, P.get().pShadow)

        // LEFT BOTTOM
        P.get().pShadow.shader = shadowCache.bottom_left_angle
        canvas.drawRect(x - shadowSize, y + height, x, y + height + shadowSize, P.get().pShadow)

        // LEFT
        P.get().pShadow.shader = shadowCache.left_line
        canvas.drawRect(x - shadowSize, y, x, y + height, P.get().pShadow)
    }

    private fun createCache(
        x: Float, y: Float,
        width: Int, height: Int,
        shadowSize: Float
    ): ShadowCache {
        // The gradients are built in the order top-left corner, top, top-right, right,
        // bottom-right, bottom, bottom-left, left. Each edge gradient varies along one axis only,
        // so the zero on the other axis does not matter. For example, with y 100 and shadowSize
        // 20, the top strip is transparent at 80 and darkest at 100. Each corner is a radial
        // gradient centered on the rectangle's corner with radius shadowSize. The far corner of
        // its square lies beyond that radius and is clamped to transparent.
        return ShadowCache(
            x, y, width, height, shadowSize,
            RadialGradient(
                x, y,
                shadowSize, START_COLOR, END_COLOR,
                Shader.TileMode.CLAMP
            ),
            LinearGradient(
                0f, y - shadowSize,
                0f, y,
                END_COLOR, START_COLOR,
                Shader.TileMode.CLAMP
            ),
            RadialGradient(
                x + width, y,
                shadowSize, START_COLOR, END_COLOR,
                Shader.TileMode.CLAMP
            ),
            LinearGradient(
                x + width, 0f,
                x + width + shadowSize, 0f,
                START_COLOR, END_COLOR,
                Shader.TileMode.CLAMP
            ),
            RadialGradient(
                x + width, y + height,
                shadowSize, START_COLOR, END_COLOR,
                Shader.TileMode.CLAMP
            ),
            LinearGradient(
                0f, y + height,
                0f, y + height + shadowSize,
                START_COLOR, END_COLOR,
                Shader.TileMode.CLAMP
            ),
            RadialGradient(
                x, y + height,
                shadowSize, START_COLOR, END_COLOR,
                Shader.TileMode.CLAMP
            ),
            LinearGradient(
                x - shadowSize, 0f,
                x, 0f,
                END_COLOR, START_COLOR,
                Shader.TileMode.CLAMP
            )
        )
    }

}
