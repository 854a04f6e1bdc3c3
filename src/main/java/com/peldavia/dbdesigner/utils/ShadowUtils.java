/*
 * Builds a rounded-rectangle background whose fill paint casts a coloured shadow. The colour and
 * dimension resource ids are resolved through the view's context. Padding and shadow offset depend
 * on the requested gravity. The view is switched to a software layer with that paint, so the
 * paint's shadow layer is drawn.
 */
package com.peldavia.dbdesigner.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

public class ShadowUtils {

    public static Drawable generateBackgroundWithShadow(View view, @ColorRes int backgroundColor,
                                                        @DimenRes int cornerRadius, @ColorRes int shadowColor,
                                                        @DimenRes int elevation, int shadowPosition) {
        float cornerRadiusP = view.getContext().getResources().getDimension(cornerRadius);
        int distanceP = (int) view.getContext().getResources().getDimension(elevation);
        int shadowColorP = ContextCompat.getColor(view.getContext(), shadowColor);
        int backgroundColorP = ContextCompat.getColor(view.getContext(), backgroundColor);
        // Eight values, an x and a y radius for each corner, all set to the same radius.
        float[] outerRadius = new float[]{cornerRadiusP, cornerRadiusP, cornerRadiusP, cornerRadiusP, cornerRadiusP,
                              cornerRadiusP, cornerRadiusP, cornerRadiusP};

        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShadowLayer(cornerRadiusP, 0, 0, Color.TRANSPARENT);

        // Horizontal padding always equals the elevation. Vertical padding is doubled on the side
        // the shadow is cast toward.
        Rect shapeDrawablePadding = new Rect();
        shapeDrawablePadding.left = distanceP;
        shapeDrawablePadding.right = distanceP;

        int dx = 0;
        int dy = 0;
        // Only CENTER and TOP are recognised. Any other value, including BOTTOM, takes the default
        // branch, which moves the shadow down by a third of the elevation, e.g. an elevation of 9
        // px gives dy 3.
        switch (shadowPosition) {
            case Gravity.CENTER: {
                shapeDrawablePadding.top = distanceP;
                shapeDrawablePadding.bottom = distanceP;

                dx = 0;
                dy = 0;
                break;
            }
            case Gravity.TOP: {
                shapeDrawablePadding.top = distanceP * 2;
                shapeDrawablePadding.bottom = distanceP;

                dx = 0;
                // Integer division truncates toward zero, so an elevation of 9 gives -3 and an
                // elevation of 2 gives 0.
                dy = -distanceP / 3;
                break;
            }
            default:{
                shapeDrawablePadding.top = distanceP;
                shapeDrawablePadding.bottom = distanceP * 2;

                dx = 0;
                dy = distanceP / 3;
                break;
            }
        }

        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(shapeDrawablePadding);

        shapeDrawable.getPaint().setColor(backgroundColorP);
        // The blur radius is a third of the corner radius. A zero corner radius gives radius 0,
        // which Android treats as removing the shadow layer.
        shapeDrawable.getPaint().setShadowLayer(cornerRadiusP / 3, dx, dy, shadowColorP);
        // Sets a software layer using this paint. Without it the shadow may not render.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());

        shapeDrawable.setShape(new RoundRectShape(outerRadius, null, null));

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        // Insets are the elevation on the left and right and twice the elevation top and bottom,
        // whatever the gravity. For example, an elevation of 6 px gives 6, 12, 6, 12.
        drawable.setLayerInset(0, distanceP, distanceP * 2, distanceP, distanceP * 2);
        return drawable;
    }
}
