/*
 * Static Android helpers: screen and bar sizes in pixels, dp and sp conversion, drawing a View
 * into a Bitmap, word-wrapping text against a Paint, platform checks and decimal rounding.
 * Conversions and isDebugable read resources through the shared context of DbMakerApplication,
 * while the screen methods need an Activity. cutString uses getSpaceWidth to add back space widths
 * that text bounds leave out. No state is kept between calls.
 */
package com.peldavia.dbdesigner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;

import com.peldavia.dbdesigner.utils.Mat;

import java.util.ArrayList;

public class U {

    /**
     * Taking the larger of width and height gives the same value in portrait and landscape;
     * getMinWidthValue does the same with the smaller.
     */
    public static int getMaxWidthValue(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        return Math.max(displaymetrics.heightPixels, displaymetrics.widthPixels);
    }

    public static int getMinWidthValue(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        return Math.min(displaymetrics.heightPixels, displaymetrics.widthPixels);
    }

    public static int getWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    public static int getHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    /**
     * Uses the system dimen "status_bar_height" when it exists and returns it as is. Otherwise it
     * falls back to the overload below, which measures the running window. def_height is used only
     * if that fallback gives 0 or any step throws.
     */
    public static int getStatusBarHeight(Activity activity, int def_height) {
        int result = 0;

        try {
            final int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return activity.getResources().getDimensionPixelSize(resourceId);
            } else {
                result = getStatusBarHeight(activity);
            }

            if (result == 0) {
                result = def_height;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = def_height;
        }

        return result;
    }

    /**
     * Rounds to the nearest pixel, whereas convertSpToPixels truncates. For example, 1.5 dp at
     * density 1.5 gives 2.25, which becomes 2.
     */
    public static int convertDpToPixels(float dp) {
        Resources resources = DbMakerApplication.Companion.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return Math.round(px);
    }

    public static int convertSpToPixels(float sp) {
        Context context = DbMakerApplication.Companion.getContext();
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
        return (int) px;
    }

    public static int convertDpToSp(float dp) {
        // Both conversions use the same number, so the result is the dp-to-pixel size divided by
        // the sp-to-pixel size, cut to an int. With font scale 1 the result is 1. With font scale
        // 2 and density 2, 10 gives 20 / 40 = 0.5, which becomes 0.
        return (int) ((float) convertDpToPixels(dp) / convertSpToPixels(dp));
    }

    public static float conDpToPxF(float sp) {
        Context context = DbMakerApplication.Companion.getContext();
        Resources r = context.getResources();
        // The argument is treated as dp and the float is returned unrounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sp, r.getDisplayMetrics());
    }

    public static Bitmap createBitmapFromView(View v, int widthDp, int heightDp) {
        // If either size is not positive, the view keeps the measured size from its last measure
        // pass. That size must be non-zero, because Bitmap.createBitmap rejects zero width or
        // height.
        if (widthDp > 0 && heightDp > 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(U.convertDpToPixels(widthDp),
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                    U.convertDpToPixels(heightDp), View.MeasureSpec.EXACTLY));

        }
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = v.getBackground();
        // The background is drawn first so that the view's own drawing lands on top of it.
        if (bgDrawable != null)
            bgDrawable.draw(c);
        v.draw(c);
        return b;
    }

    public static int getStatusBarHeight(Activity activity) {
        Rect rectgle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        int StatusBarHeight = rectgle.top;
        int contentViewTop = window.findViewById(android.R.id.content).getTop();
        // The result is the gap between the top of the visible window frame and the top of the
        // content view, in pixels.
        int TitleBarHeight = contentViewTop - StatusBarHeight;

        return TitleBarHeight;
    }

    /**
     * @param str   - исходная строка
     * @param max_w - максимальная ширина строки
     * @param p     - заранее установленный Paint
     */
    public static Pair<ArrayList<String>, Integer> cutString(String str, int max_w, Paint p) {
        // Returns the wrapped lines together with the widest line width, rounded. Lines break only
        // after a space, comma or period, so a single word wider than max_w stays whole on its own
        // line.
        ArrayList<String> ret = new ArrayList<>();
        int space_w = getSpaceWidth(p);
        float cur_w = 0, cur_total_w = 0;
        // String.split drops trailing empty strings, so "a\n\n" gives one line. An empty line in
        // the middle measures 0 and is kept as an empty line.
        String[] str_arr = str.split("\n");
        StringBuilder cur_str = new StringBuilder();
        StringBuilder temp_str = new StringBuilder();
        for (int i = 0; i < str_arr.length; i++) {
            Rect r = new Rect();
            p.getTextBounds(str_arr[i], 0, str_arr[i].length(), r);
            if (r.width() < max_w) {
                ret.add(str_arr[i]);
                cur_total_w = Mat.max(cur_total_w, r.width());
            } else {
                String temp = str_arr[i];
                cur_str.setLength(0);
                temp_str.setLength(0);
                cur_w = 0;
                for (int j = 0; j < temp.length(); j++) {
                    // Characters gather into temp_str until a space, comma or period. The last
                    // character of the line also ends a word, so the final word is measured.
                    if (!temp.substring(j, j + 1).equals(" ") && !temp.substring(j, j + 1).equals(",")
                            && !temp.substring(j, j + 1).equals(".") && j != temp.length() - 1) {
                        temp_str.append(temp.substring(j, j + 1));
                    } else {
                        temp_str.append(temp.substring(j, j + 1));
                        p.getTextBounds(temp_str.toString(), 0, temp_str.length(), r);
                        // width of the pending word, including a trailing space
                        float word_w = r.width();
                        // Text bounds do not include a trailing space, so its width is added here.
                        if (temp.substring(j, j + 1).equals(" ")) word_w += space_w;
                        // With max_w 100, a space width of 5 and words that each measure 40:
                        // "hello " is 45 and "world " brings the total to 90. "again" would make
                        // 130, so "hello world " is emitted at 90 and "again" starts the next line
                        // at 40.
                        if (word_w + cur_w < max_w) {
                            cur_str.append(temp_str);
                            cur_w += word_w;
                            cur_total_w = Mat.max(cur_total_w, cur_w);
                            temp_str.setLength(0);
                        } else {
                            if (cur_str.length() > 0) {
                                ret.add(cur_str.toString());
                                cur_total_w = Mat.max(cur_total_w, cur_w);
                                cur_str.setLength(0);
                                cur_w = 0;
                            }
                            cur_str.setLength(0);
                            cur_str.append(temp_str);
                            // This word starts a new line, so its trailing space width is not
                            // counted.
                            cur_w += r.width();
                            temp_str.setLength(0);
                        }
                    }
                }
                if (cur_str.length() > 0) {
                    ret.add(cur_str.toString());
                    cur_total_w = Mat.max(cur_total_w, cur_w);
                }
            }
        }

        return new Pair<>(ret, Math.round(cur_total_w));
    }

    public static int getSpaceWidth(Paint p) {
        Rect r1 = new Rect(), r2 = new Rect();
        p.getTextBounds(".", 0, 1, r1);
        int cur_w = r1.width();
        p.getTextBounds(". .", 0, 3, r2);
        // Approximates the space advance as the width of ". ." minus two dots. For example, 14 - 2
        // × 4 gives 6.
        return r2.width() - 2 * cur_w;
    }

    public static int getNavButtonHeight(Context name) {
        Resources resources = name.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns the system navigation bar height, capped at transparent_button_size. That app
        // dimen alone is used when the system dimen is absent.
        if (resourceId > 0) {
            return Math.min(resources.getDimensionPixelSize(resourceId),
                    Math.round(name.getResources().getDimension(R.dimen.transparent_button_size)));
        } else {
            int def_val = Math.round(name.getResources().getDimension(R.dimen.transparent_button_size));
            return def_val;
        }
    }

    public static boolean isDebugable() {
        return (0 != (DbMakerApplication.Companion.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static boolean isMIUI(Context context) {
        // Returns true as soon as one of four MIUI-specific actions or components resolves to a
        // default activity. The checks stop at the first match.
        if (isIntentResolved(context, new Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT))
                || isIntentResolved(context, new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")))
                || isIntentResolved(context, new Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT))
                || isIntentResolved(context, new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.powercenter.PowerSettings"))))
            return true;
        return false;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private static boolean isIntentResolved(Context context, Intent intent) {
        return intent != null && context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * dd becomes 10^decimal, or 10 when decimal is 0 or less. The value is truncated toward zero
     * and raised by one when the remainder is at least 0.5: 3.14159 with decimal 2 gives 314 and
     * then 3.14. Negative remainders are never at least 0.5, so -1.26 with decimal 1 gives -1.2.
     */
    public static float roundFloat(float d, int decimal) {
        int dd = 10;
        for (int i = 1; i < decimal; i++) {
            dd *= 10;
        }
        float d1 = d * dd;
        int d2 = (int) d1;
        d1 = d1 - d2;
        if (d1 >= 0.5f) {
            d2 += 1;
        }
        return (float) d2 / dd;
    }

    /**
     * Works like roundFloat with five decimals: 0.123456 gives 12345.6, which becomes 12346 and
     * then 0.12346.
     */
    public static float roundFloat5(float d) {
        float rounded = d * 100000;
        float b = (int) rounded;
        rounded -= b;
        return (rounded >= 0.5f ? b + 1f : b) / 100000f;
    }

}
