/*
 * Draws one filled circle per adapter page in a centred row and follows a ViewPager's selection.
 * When attached, the view resolves the pager id to a ViewPager under its parent. It then registers
 * as page listener, as adapter listener and as data-set observer on the pager's adapter, and
 * detachment undoes all three. count and selection are the shared state. updateCount reads the
 * count from the observed adapter and clamps selection into range, onPageSelected moves selection,
 * and both redraw. The size depends on count, radius and spacing, so a count change also requests
 * layout.
 */
package com.peldavia.pageindicatorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldavia.dbdesigner.R;
import com.peldavia.pageindicatorview.utils.IdUtils;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot in selectedColor. The
 * pager is named by the piv_viewPager attribute and looked up among the parent's views once this
 * view is attached.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor = 0xFF33B5E5;
    private int unselectedColor = 0x4D33B5E5;
    private float radius;
    private float spacing;
    private int count;
    private int selection;

    /**
     * Stays NO_ID when the attribute is absent, and then the view never binds to a pager, since
     * setViewPager is only called from onAttachedToWindow.
     */
    private int viewPagerId = View.NO_ID;
    @Nullable
    private ViewPager viewPager;
    @Nullable
    private PagerAdapter observedAdapter;
    /**
     * A single observer instance, so observeAdapter unregisters exactly what it registered.
     */
    private final DataSetObserver setObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public PageIndicatorView(Context context) {
        super(context);
        init(null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // The view needs an id of its own to keep its state.
        if (getId() == View.NO_ID) {
            setId(IdUtils.generateViewId());
        }
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: a radius of 4 and a gap of 8. At density 2.0, each dot is 16 px wide
        // with 16 px between dots.
        radius = 4 * density;
        spacing = 8 * density;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
            try {
                // Only the pager reference comes from XML; the colours change only through the
                // setters.
                viewPagerId = a.getResourceId(R.styleable.PageIndicatorView_piv_viewPager, View.NO_ID);
            } finally {
                a.recycle();
            }
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        // A colour change needs only a redraw, not a new layout.
        invalidate();
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    private void setViewPager(@Nullable ViewPager pager) {
        // Drops the listeners on any earlier pager and adapter first, so the view is never
        // registered twice.
        releaseViewPager();
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            pager.addOnAdapterChangeListener(this);
            observeAdapter(pager.getAdapter());
            // selection copies the pager's current item before updateCount clamps it to the new
            // count.
            selection = pager.getCurrentItem();
        }
        updateCount();
    }

    private void releaseViewPager() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
            viewPager = null;
        }
        // Runs even when no pager is set, so an adapter observer left from earlier is removed.
        observeAdapter(null);
    }

    private void observeAdapter(@Nullable PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(setObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(setObserver);
        }
    }

    private void updateCount() {
        // For example, with 3 pages and selection 5, selection becomes 2. With no adapter, count
        // is 0 and selection is 0.
        count = observedAdapter != null ? observedAdapter.getCount() : 0;
        if (selection >= count) {
            selection = Math.max(0, count - 1);
        }
        // The width depends on count, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // The search runs only when no pager is bound yet, an id is set and the parent is a View.
        // findViewById searches the parent and its descendants, so the pager must be a sibling or
        // inside one.
        if (viewPager == null && viewPagerId != View.NO_ID && parent instanceof View) {
            View pager = ((View) parent).findViewById(viewPagerId);
            if (pager instanceof ViewPager) {
                setViewPager((ViewPager) pager);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here stops the pager and adapter from calling this detached view and from
        // keeping a reference to it.
        releaseViewPager();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 3 dots with a radius of 8 px and spacing of 16 px give 3*16 + 2*16 = 80 px
        // plus horizontal padding. The height is 16 px plus vertical padding, and resolveSize lets
        // the parent's spec limit or override both.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * 2 * radius + Math.max(0, count - 1) * spacing;
        // The row is centred in the full view width, and x starts at the first dot's centre. For
        // example, a width of 100 and a total of 80 give x = 10 + 8 = 18.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected page is tracked; the scroll callbacks are empty, so the highlight
        // jumps from dot to dot instead of sliding.
        selection = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                 @Nullable PagerAdapter newAdapter) {
        // Moves the data-set observer to the new adapter, or to none, then recounts. selection is
        // clamped when the new adapter has fewer pages.
        observeAdapter(newAdapter);
        updateCount();
    }
}
