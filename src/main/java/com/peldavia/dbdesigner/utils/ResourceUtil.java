package com.peldavia.dbdesigner.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.peldavia.dbdesigner.DbMakerApplication;
import com.peldavia.dbdesigner.Lang;

import java.util.Locale;

public class ResourceUtil {

    /**
     * The drawable is mutated before it is tinted, so other users of the same resource keep their
     * own colour. Every pixel takes the colour and keeps its own alpha.
     */
    public static Drawable getColoredRes(Context context, int resId, int color) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawable;
    }

    /**
     * Resources of the given context, but with strings and drawables looked up for the locale.
     */
    public static Resources getLocalizedResources(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getResources();
    }

    /**
     * The drawable in the language the app is set to, which may differ from the system one.
     */
    public static Drawable getLocalizedVector(Context context, int resId) {
        return ResourcesCompat.getDrawable(getLocalizedResources(context, Lang.Companion.get().getLocale()), resId, context.getTheme());
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(DbMakerApplication.Companion.getContext(), colorRes);
    }

    /**
     * Draws the drawable, tinted with the colour, into a new bitmap of the given size.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int resId, int color, int width, int height) {
        Drawable drawable = getColoredRes(context, resId, color);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
