/*
 * A menu entry that inflates a label and an icon into itself and can fill them from XML
 * attributes. It recolors both between two colors when its selected state changes. All three
 * constructors run the same init, which also sets a hand pointer on Android N and later.
 */
package com.peldavia.dbdesigner.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.PointerIcon;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.utils.ResourceUtil;

public class DriverMenuItem extends LinearLayout {
    private boolean selected;
    private TextViewE tvLabel;
    private ImageView ivIcon;
    private int selectedColor, unSelectedColor;

    public DriverMenuItem(Context context) {
        super(context);
        init(null);
    }

    public DriverMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DriverMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Passing this as root attaches the inflated children to this layout, so the lookups below
        // search them directly.
        View view = inflate(getContext(), R.layout.item_driver_menu_item, this);
        try {
            if (view != null) {
                tvLabel = view.findViewById(R.id.tvLabel);
                ivIcon = view.findViewById(R.id.ivIcon);
            }
            selectedColor = ResourceUtil.getColor(R.color.selectedMenuItem);
            unSelectedColor = ResourceUtil.getColor(R.color.unselectedMenuItem);

            int textResId = R.string.empty_text;
            int drawableResId = R.drawable.ic_apps;
            // Without attributes, as with the code-only constructor, the label and icon keep
            // whatever the inflated layout defines.
            if (attrs != null) {
                TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DriverMenuItem, 0, 0);
                // Index 1 holds the text resource and index 0 the icon, by position in the
                // styleable array.
                textResId = a.getResourceId(1, R.string.empty_text);
                drawableResId = a.getResourceId(0, R.drawable.ic_apps);
                a.recycle();

                ivIcon.setImageResource(drawableResId);
                tvLabel.setStringResId(textResId);
            }

        } catch (Exception e) {
            // A failure is only logged, so construction completes even if the child views or
            // colors were not set.
            e.printStackTrace();
        }
        // PointerIcon exists from API level 24, so older versions keep the default pointer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setPointerIcon(PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND));
        }
    }

    /**
     * @param isSelected Sets the selected state of this item and colors its label and icon accordingly.
     */
    @Override
    public void setSelected(boolean isSelected) {
        // super.setSelected is not called, so the View's own selected flag and drawable state stay
        // as they were. isSelected reads this field instead.
        this.selected = isSelected;
        if (isSelected) {
            tvLabel.setTextColor(selectedColor);
            ivIcon.setColorFilter(selectedColor);
        } else {
            tvLabel.setTextColor(unSelectedColor);
            ivIcon.setColorFilter(unSelectedColor);
        }
    }

    /**
     * Indicates the selected state of this menu item.
     *
     * @return true if this menu item is selected, false otherwise.
     */
    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        // Only stores the color; the label and icon change on the next setSelected call.
        this.selectedColor = selectedColor;
    }

    public int getUnSelectedColor() {
        return unSelectedColor;
    }

    public void setUnSelectedColor(int unSelectedColor) {
        this.unSelectedColor = unSelectedColor;
    }
}
