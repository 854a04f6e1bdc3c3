/*
 * Draws a circular color swatch: a background fill, a color fill over it, and an optional thin
 * outline, with all three colors taken from XML attributes or from setters. The constructors chain
 * into init, which reads the colors and sets up one Paint per layer. onMeasure fixes width and
 * height and caches the circle's center and radius, which onDraw then reuses. Each setter updates
 * its Paint and asks for a redraw without remeasuring.
 */
package com.peldavia.dbdesigner.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.peldavia.dbdesigner.R;

public class ColorExampleItem extends View {
    private static final int INITIAL_COLOR = Color.WHITE;
    private static final int INITIAL_COLOR_BACKGROUND = Color.WHITE;
    private static final int INITIAL_COLOR_ROUND = Color.GRAY;
    private boolean isRound = true;
    private int color = INITIAL_COLOR;
    private int colorBackground = INITIAL_COLOR_BACKGROUND;
    private int colorRound = INITIAL_COLOR_ROUND;

    private Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int width = 0, height = 0;
    private PointF circle = new PointF(0, 0);
    private float radius = 0;
    /**
     * One density-independent pixel in screen pixels, for example 2.0 on a density-2 screen. Field
     * initializers run after the View constructor, so getResources is usable here.
     */
    private float strokeWidth = 1f * getResources().getDisplayMetrics().density;

    public ColorExampleItem(Context context) {
        this(context, null);
    }

    public ColorExampleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorExampleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by position in the styleable array, so the indices below must match
        // the order in which that styleable declares them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorExampleItem);
        color = typedArray.getColor(1, INITIAL_COLOR);
        colorBackground = typedArray.getColor(0, INITIAL_COLOR_BACKGROUND);
        colorRound = typedArray.getColor(2, INITIAL_COLOR_ROUND);
        typedArray.recycle();

        colorPaint.setAntiAlias(true);
        colorPaint.setStyle(Paint.Style.FILL);
        colorPaint.setColor(color);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(colorBackground);

        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setStrokeWidth(strokeWidth);
        roundPaint.setColor(colorRound);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A negative layout parameter is MATCH_PARENT or WRAP_CONTENT, so only a non-negative
        // value counts as an explicit pixel size.
        int originalWidth = getLayoutParams().width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Under AT_MOST an explicit size is capped by the offer. A layout width of 200 with a
            // 300 limit gives 200, while a negative parameter takes the full 300.
            width = originalWidth < 0 ? widthSize : Math.min(originalWidth, widthSize);
        } else {
            width = originalWidth < 0 ? widthSize : originalWidth;
        }
        int originalHeight = getLayoutParams().height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = originalHeight < 0 ? heightSize : Math.min(originalHeight, heightSize);
        } else {
            height = originalHeight < 0 ? heightSize : originalHeight;
        }
        // Geometry is recomputed on each measure pass because onDraw only reads the cached center
        // and radius.
        prepareRouted();
        setMeasuredDimension(width, height);
    }

    private void prepareRouted() {
        circle.x = (float) width / 2;
        circle.y = (float) height / 2;
        // Half the stroke is subtracted so the outline stays inside the bounds. A 100 by 80 view
        // with stroke 2 gives center (50, 40) and radius 39.
        radius = Math.min(width, height) / 2f - strokeWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background goes first so a translucent fill color blends over it, and the outline
        // goes last so it sits on top.
        canvas.drawCircle(circle.x, circle.y, radius, backgroundPaint);
        canvas.drawCircle(circle.x, circle.y, radius, colorPaint);
        if (isRound) canvas.drawCircle(circle.x, circle.y, radius, roundPaint);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        colorPaint.setColor(color);
        invalidate();
    }

    public int getColorBackground() {
        return colorBackground;
    }

    public void setColorBackground(int colorBackground) {
        this.colorBackground = colorBackground;
        backgroundPaint.setColor(colorBackground);
        invalidate();
    }

    public int setColorRound() {
        return colorRound;
    }

    public void setColorRound(int colorRound) {
        this.colorRound = colorRound;
        roundPaint.setColor(colorRound);
        invalidate();
    }

    public boolean isRound() {
        return isRound;
    }

    /**
     * Only toggles the outline; the radius still leaves room for the stroke when it is hidden.
     */
    public void setRound(boolean round) {
        isRound = round;
        invalidate();
    }
}
