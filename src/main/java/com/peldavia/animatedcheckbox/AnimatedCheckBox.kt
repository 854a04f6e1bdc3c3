package com.peldavia.animatedcheckbox

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.peldavia.animatedcheckbox.extension.animateColor
import com.peldavia.animatedcheckbox.extension.clamp
import com.peldavia.animatedcheckbox.extension.toPx
import com.peldavia.animatedcheckbox.extension.toRange
import kotlin.math.min

/**
 * Round check box: a ring when unchecked; when checked the ring takes the checked color, a disc
 * fills it and a hook is drawn over the disc. A tap toggles it with an animation and calls the
 * change listener; setChecked from code does not call it.
 */
class AnimatedCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var checked = false
    private var listener: ((AnimatedCheckBox, Boolean) -> Unit)? = null

    /** 0 shows the unchecked state, 1 the checked one; values between are animation frames. */
    private var progress = 0f
    private var animator: ValueAnimator? = null

    private var borderCheckedColor = Color.parseColor("#2196F3")
    private var borderNotCheckedColor = Color.GRAY
    private val borderCheckedHsv = FloatArray(3)
    private val borderNotCheckedHsv = FloatArray(3)
    private val borderHsv = FloatArray(3)

    private val strokeWidth = 2f.toPx()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@AnimatedCheckBox.strokeWidth
    }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#2196F3")
    }
    private val hookPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@AnimatedCheckBox.strokeWidth
        color = Color.WHITE
    }

    init {
        // Clickable like a CheckBox, unless the layout says android:clickable="false".
        isClickable = attrs?.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "clickable", true) ?: true
        Color.colorToHSV(borderCheckedColor, borderCheckedHsv)
        Color.colorToHSV(borderNotCheckedColor, borderNotCheckedHsv)
    }

    val isChecked: Boolean
        get() = checked

    fun setChecked(checked: Boolean, animate: Boolean = false) {
        this.checked = checked
        animator?.cancel()
        val target = if (checked) 1f else 0f
        if (animate) {
            animator = ValueAnimator.ofFloat(progress, target).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    progress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            progress = target
            invalidate()
        }
    }

    /**
     * The listener is called after each toggle by the user, with the new state.
     */
    fun setOnChangeListener(listener: ((AnimatedCheckBox, Boolean) -> Unit)?) {
        this.listener = listener
    }

    fun setBorderCheckedColor(color: Int) {
        borderCheckedColor = color
        Color.colorToHSV(color, borderCheckedHsv)
        invalidate()
    }

    fun setBorderNotCheckedColor(color: Int) {
        borderNotCheckedColor = color
        Color.colorToHSV(color, borderNotCheckedHsv)
        invalidate()
    }

    fun setCircleColor(color: Int) {
        circlePaint.color = color
        invalidate()
    }

    fun setHookColor(color: Int) {
        hookPaint.color = color
        invalidate()
    }

    override fun performClick(): Boolean {
        setChecked(!checked, true)
        listener?.invoke(this, checked)
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = DEFAULT_SIZE.toPx().toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0) return
        val cx = left + size / 2
        val cy = top + size / 2
        val radius = size / 2 - strokeWidth / 2

        // The first half of the animation fills the disc, the second half draws the hook.
        val fill = progress.toRange(0f, 0.5f, 0f, 1f).clamp(0f, 1f)
        val hook = progress.toRange(0.5f, 1f, 0f, 1f).clamp(0f, 1f)

        if (fill > 0) canvas.drawCircle(cx, cy, radius * fill, circlePaint)

        borderPaint.color = when (progress) {
            0f -> borderNotCheckedColor
            1f -> borderCheckedColor
            else -> borderHsv.animateColor(borderNotCheckedHsv, borderCheckedHsv, progress)
        }
        canvas.drawCircle(cx, cy, radius, borderPaint)

        if (hook > 0) {
            // The hook runs from (0.28, 0.52) down to (0.44, 0.68) and up to (0.74, 0.36) of the
            // box; its short stroke takes the first 40% of the hook phase.
            val x1 = left + size * 0.28f
            val y1 = top + size * 0.52f
            val x2 = left + size * 0.44f
            val y2 = top + size * 0.68f
            val x3 = left + size * 0.74f
            val y3 = top + size * 0.36f
            val first = hook.toRange(0f, 0.4f, 0f, 1f).clamp(0f, 1f)
            val second = hook.toRange(0.4f, 1f, 0f, 1f).clamp(0f, 1f)
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * first, y1 + (y2 - y1) * first, hookPaint)
            if (second > 0) canvas.drawLine(x2, y2, x2 + (x3 - x2) * second, y2 + (y3 - y2) * second, hookPaint)
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 250L
        private const val DEFAULT_SIZE = 24f
    }
}
