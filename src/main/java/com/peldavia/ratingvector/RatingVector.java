/*
 * Draws a row of star images as a rating bar that can be tapped. Two rows are built from the same
 * count and size: a back row using the back drawable, whose images carry their index and take
 * clicks, and a front row using the front drawable, whose layout width is set to the share of the
 * view width given by progress. Size changes and setProgress both recompute that width, and a tap
 * on a back star sets progress to its position and notifies the listener.
 */
package com.peldavia.ratingvector;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldavia.dbdesigner.R;

public class RatingVector extends FrameLayout implements View.OnClickListener{

    private int width = 0;
    private int height = 0;

    private int drawableFront;
    private int drawableBack;
    private float starSize;
    private int numStars;
    /**
     * Number of front stars shown, possibly fractional; taps set it to a whole number from 1 to
     * numStars.
     */
    private float progress;
    private boolean enableToSet;

    private LinearLayout llo_front;
    private LinearLayout llo_back;

    public interface OnRateClick{
        void onRateChanged(View view , int rate);
    }

    private OnRateClick onRateClick = null;

    public RatingVector(Context context) {
        super(context);
        init(null);
    }

    public RatingVector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatingVector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Styled attributes are read only when attrs is non-null; the rows are built once here, so
     * afterwards only progress changes what is shown.
     */
    public void init(AttributeSet attrs){
        setLayerType(LAYER_TYPE_HARDWARE, null);

        //init
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vector_rating_view, this, true);

        llo_front = (LinearLayout)findViewById(R.id.llo_front);
        llo_back = (LinearLayout)findViewById(R.id.llo_back);

        if (attrs != null){
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RatingVector, 0, 0);
            try {
                drawableFront = a.getResourceId(R.styleable.RatingVector_drawableFront, R.drawable.ic_star);
                drawableBack = a.getResourceId(R.styleable.RatingVector_drawableBack, R.drawable.ic_star_border);
                // The default star size is 24dp converted to pixels by display density, e.g. 72 px
                // at density 3.
                starSize = a.getDimension(R.styleable.RatingVector_starSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getContext().getResources().getDisplayMetrics()));
                numStars = a.getInt(R.styleable.RatingVector_numStars, 5);
                progress = a.getFloat(R.styleable.RatingVector_progress, 2);
                enableToSet = a.getBoolean(R.styleable.RatingVector_enableToSet, true);
            } finally {
                // Recycling in finally releases the TypedArray even if a lookup throws.
                a.recycle();
            }
        }

        for (int i = 0 ; i < numStars ; i++){
            ImageView img = (ImageView)LayoutInflater.from(getContext()).inflate(R.layout.item_star , null , false);
            img.setImageResource(drawableBack);
            // onClick reads this index tag back to compute the rate.
            img.setTag(i);
            if (enableToSet){
                img.setOnClickListener(this);
            }
            img.setMinimumHeight((int) starSize);
            img.setMinimumWidth((int)starSize);
            img.setLayoutParams(new LinearLayout.LayoutParams((int)starSize , (int)starSize));
            llo_back.addView(img);
        }

        // Front stars get no tag or click listener; only the back-row images handle taps.
        for (int i = 0 ; i < numStars ; i++){
            ImageView img = (ImageView)LayoutInflater.from(getContext()).inflate(R.layout.item_star , null , false);
            img.setImageResource(drawableFront);
            img.setMinimumHeight((int) starSize);
            img.setMinimumWidth((int) starSize);
            img.setLayoutParams(new LinearLayout.LayoutParams((int)starSize , (int)starSize));
            llo_front.addView(img);
        }
    }


    @Override protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // The size is stored first because calculateFrontWidth reads width.
        width = xNew;
        height = yNew;
        calculateFrontWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    private void calculateFrontWidth(){
        // Example: width 240, 5 stars, progress 2.5 gives 48 px per star times 2.5 = 120 px;
        // before the first size change width is 0, so the front row gets width 0.
        float wFront = ((float) width / (float)numStars) * progress;
        llo_front.setLayoutParams(new FrameLayout.LayoutParams((int) wFront, MarginLayoutParams.WRAP_CONTENT));
    }

	// Seter Geter /////////////////////////////////
    public float getProgress(){ return this.progress;}
    /**
     * Recomputes the front width at once; the value is not clamped to the range 0 to numStars.
     */
    public void setProgress(float progress){
        this.progress = progress;
        calculateFrontWidth();
    }

    public void setOnRateClick(OnRateClick onRateClick){
        this.onRateClick = onRateClick;
    }
	// ---------------------------------------------

    @Override
    public void onClick(View view) {
        if (enableToSet){
            // Progress becomes the tapped index plus one (first star gives 1), and the listener
            // receives the same rate.
            setProgress((int)view.getTag() + 1);
            if (onRateClick != null){
                this.onRateClick.onRateChanged(this, (int)view.getTag() + 1);
            }
        }

    }
}
