/*
 * Draws an HSV picker and turns touches into changes of the hsv array and colorAlpha, which the
 * color getter joins into one ARGB value. onMeasure sizes the view from its width plus the enabled
 * bars, layoutParts runs on each layout to place the wheel and bars and build the wheel shaders,
 * and onDraw renders from the current state. A touch chooses its part on ACTION_DOWN, update edits
 * the state on each event, and notifyObservers sends the color either on every change or, with
 * onlyUpdateOnTouchEventUp, only when the touch ends or is cancelled.
 */
package com.peldavia.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * HSV color picker: a wheel for hue (angle) and saturation (distance from the centre), with a
 * brightness bar and an alpha bar below it when they are enabled. Observers get every change.
 */
class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val defaultSize = 240 * density
    private val barHeight = 24 * density
    private val barGap = 12 * density
    private val selectorRadius = 8 * density

    /**
     * Hue 0..360, saturation 0..1, value 0..1, starting as white; alpha lives apart in colorAlpha
     * (0..255) and is joined in only by the color getter.
     */
    private val hsv = floatArrayOf(0f, 0f, 1f)
    private var colorAlpha = 255
    private var enabledBrightness = true
    private var enabledAlpha = true
    private var onlyUpdateOnTouchEventUp = false
    /**
     * add does not check for duplicates, so an observer subscribed twice is notified twice.
     */
    private val observers = ArrayList<ColorObserver>()

    private var wheelX = 0f
    private var wheelY = 0f
    private var wheelRadius = 0f
    private val brightnessBar = RectF()
    private val alphaBar = RectF()

    /** Which part a touch started on: 0 none, 1 wheel, 2 brightness bar, 3 alpha bar. */
    private var touchTarget = 0

    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val saturationPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val darkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.WHITE
    }

    /** The current color as ARGB. */
    val color: Int
        get() = Color.HSVToColor(colorAlpha, hsv)

    /**
     * Shows the given color, alpha included, and tells the observers with fromUser false.
     */
    fun setInitialColor(color: Int) {
        // colorToHSV ignores alpha, so alpha is read separately on the next line.
        Color.colorToHSV(color, hsv)
        colorAlpha = Color.alpha(color)
        invalidate()
        notifyObservers(false)
    }

    fun setEnabledBrightness(enable: Boolean) {
        enabledBrightness = enable
        // Showing or hiding a bar changes the measured height, so a new measure and layout is
        // needed, not just a redraw.
        requestLayout()
        invalidate()
    }

    fun setEnabledAlpha(enable: Boolean) {
        enabledAlpha = enable
        requestLayout()
        invalidate()
    }

    /**
     * With true, a drag changes the picker at once but the observers hear only when it ends.
     */
    fun setOnlyUpdateOnTouchEventUp(onlyUpdateOnTouchEventUp: Boolean) {
        this.onlyUpdateOnTouchEventUp = onlyUpdateOnTouchEventUp
    }

    /**
     * Adds an observer, which at once gets the current color. A null observer is ignored.
     */
    fun subscribe(observer: ColorObserver?) {
        if (observer == null) return
        observers.add(observer)
        observer.onColor(color, false, true)
    }

    fun setSelectorColor(color: Int) {
        selectorPaint.color = color
        invalidate()
    }

    /**
     * Each enabled bar adds one gap and one bar height; at density 2 with both bars on, this is 2
     * * (24 + 48) = 144 px.
     */
    private fun barsHeight(): Float {
        var height = 0f
        if (enabledBrightness) height += barGap + barHeight
        if (enabledAlpha) height += barGap + barHeight
        return height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize(defaultSize.toInt(), widthMeasureSpec)
        // The height asks for a square wheel as wide as the view plus the bars, e.g. width 480 px
        // at density 2 with both bars gives 624 px.
        val height = resolveSize((width + barsHeight()).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutParts()
    }

    private fun layoutParts() {
        // Insetting by selectorRadius keeps the selector inside the view at the wheel's rim and at
        // the ends of the bars.
        val left = paddingLeft + selectorRadius
        val right = width - paddingRight - selectorRadius
        // The diameter is the smaller of the inner width and the height left after padding, bars
        // and selector margins; a negative result is clamped to 0 on the next line.
        val wheelSize = min(right - left, height - paddingTop - paddingBottom - barsHeight() - 2 * selectorRadius)
        wheelRadius = maxOf(wheelSize, 0f) / 2
        wheelX = (left + right) / 2
        wheelY = paddingTop + selectorRadius + wheelRadius

        // Hue runs clockwise from the right (0 red, 120 green, 240 blue); saturation grows
        // from white in the centre to the full hue at the edge.
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        // Seven stops at 0, 60, …, 360 end on red again, closing the ring; the sweep's angle,
        // measured from +x with y pointing down, matches the atan2 angle in update.
        huePaint.shader = SweepGradient(wheelX, wheelY, hues, null)
        if (wheelRadius > 0) {
            // RadialGradient rejects a radius of 0 or less, hence the guard.
            saturationPaint.shader = RadialGradient(wheelX, wheelY, wheelRadius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        }

        var top = wheelY + wheelRadius + selectorRadius + barGap
        if (enabledBrightness) {
            brightnessBar.set(left, top, right, top + barHeight)
            top += barHeight + barGap
        } else {
            brightnessBar.setEmpty()
        }
        // Empty rectangles make onDraw and the touch hit tests skip the disabled bars.
        if (enabledAlpha) alphaBar.set(left, top, right, top + barHeight) else alphaBar.setEmpty()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before the first layout or when the view is too small for a wheel.
        if (wheelRadius <= 0) return
        canvas.drawCircle(wheelX, wheelY, wheelRadius, huePaint)
        canvas.drawCircle(wheelX, wheelY, wheelRadius, saturationPaint)
        // Black laid over with opacity 1 - value scales every channel by the brightness.
        darkPaint.alpha = ((1f - hsv[2]) * 255).toInt()
        canvas.drawCircle(wheelX, wheelY, wheelRadius, darkPaint)

        // The selector sits at the hue angle and at saturation times the radius, e.g. hue 90,
        // saturation 0.5 and radius 200 put it 100 px below the centre.
        val angle = Math.toRadians(hsv[0].toDouble())
        val distance = hsv[1] * wheelRadius
        canvas.drawCircle(
            wheelX + (distance * Math.cos(angle)).toFloat(),
            wheelY + (distance * Math.sin(angle)).toFloat(),
            selectorRadius, selectorPaint
        )

        // The brightness bar runs from black to the color at full value, so the selector's
        // position is the value itself.
        val fullColor = Color.HSVToColor(floatArrayOf(hsv[0], hsv[1], 1f))
        if (!brightnessBar.isEmpty) {
            barPaint.shader = LinearGradient(brightnessBar.left, 0f, brightnessBar.right, 0f, Color.BLACK, fullColor, Shader.TileMode.CLAMP)
            canvas.drawRect(brightnessBar, barPaint)
            drawBarSelector(canvas, brightnessBar, hsv[2])
        }
        if (!alphaBar.isEmpty) {
            val opaque = Color.HSVToColor(hsv)
            canvas.drawRect(alphaBar, barBackgroundPaint)
            // Masking clears the alpha byte, so the gradient runs from a transparent to an opaque
            // version of the same RGB over the light grey backing.
            barPaint.shader = LinearGradient(alphaBar.left, 0f, alphaBar.right, 0f, opaque and 0x00FFFFFF, opaque, Shader.TileMode.CLAMP)
            canvas.drawRect(alphaBar, barPaint)
            drawBarSelector(canvas, alphaBar, colorAlpha / 255f)
        }
    }

    private fun drawBarSelector(canvas: Canvas, bar: RectF, fraction: Float) {
        // The fraction maps linearly onto the bar, e.g. 0.25 on a bar from x 20 to 420 puts the
        // selector at x 120.
        val x = bar.left + fraction * bar.width()
        canvas.drawRect(x - selectorRadius / 2, bar.top, x + selectorRadius / 2, bar.bottom, selectorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchTarget = when {
                    // The wheel is tested first and its hit area reaches selectorRadius past the
                    // rim; each bar's band reaches half a gap above and below, and x is not
                    // tested.
                    hypot(event.x - wheelX, event.y - wheelY) <= wheelRadius + selectorRadius -> 1
                    !brightnessBar.isEmpty && event.y >= brightnessBar.top - barGap / 2 && event.y <= brightnessBar.bottom + barGap / 2 -> 2
                    !alphaBar.isEmpty && event.y >= alphaBar.top - barGap / 2 && event.y <= alphaBar.bottom + barGap / 2 -> 3
                    else -> 0
                }
                // Returning false on DOWN means this gesture sends no further events to the view.
                if (touchTarget == 0) return false
                // The picker usually sits in a scrolling dialog, which must not take over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                update(event)
            }
            MotionEvent.ACTION_MOVE -> update(event)
            MotionEvent.ACTION_UP -> {
                // The lift position is applied before the single deferred notify.
                update(event)
                if (onlyUpdateOnTouchEventUp) notifyObservers(true)
                touchTarget = 0
                // Runs any OnClickListener of the view after each tap or drag.
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag keeps the values from its last move and still reports them in
                // deferred mode.
                if (onlyUpdateOnTouchEventUp) notifyObservers(true)
                touchTarget = 0
            }
        }
        return true
    }

    private fun update(event: MotionEvent) {
        when (touchTarget) {
            1 -> {
                val dx = event.x - wheelX
                val dy = event.y - wheelY
                // atan2 gives -180..180 degrees; adding 360 and taking mod 360 maps it to 0..360,
                // e.g. a touch straight above the centre gives -90, then 270.
                hsv[0] = ((Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360).toFloat()
                // Dragging past the rim clamps to full saturation at the same angle.
                hsv[1] = min(hypot(dx, dy) / wheelRadius, 1f)
            }
            2 -> hsv[2] = barFraction(brightnessBar, event.x)
            // Adding 0.5 rounds to the nearest step, e.g. a fraction of 0.5 gives 128.
            3 -> colorAlpha = (barFraction(alphaBar, event.x) * 255 + 0.5f).toInt()
            else -> return
        }
        invalidate()
        // In deferred mode the view still redraws on every move; only the notify waits.
        if (!onlyUpdateOnTouchEventUp) notifyObservers(true)
    }

    /**
     * Touches left or right of the bar clamp to 0 or 1.
     */
    private fun barFraction(bar: RectF, x: Float): Float = ((x - bar.left) / bar.width()).coerceIn(0f, 1f)

    private fun notifyObservers(fromUser: Boolean) {
        // The color is computed once, so every observer gets the same value.
        val current = color
        // Iterating a copy keeps an observer that subscribes during its callback from breaking the
        // loop.
        for (observer in ArrayList(observers)) {
            observer.onColor(current, fromUser, true)
        }
    }
}
