/*
 * Compares the default display's real pixel size with the size reported by getMetrics to tell
 * whether system bars take screen space. hasImmersive computes its answer once and keeps it in
 * static fields for the life of the process. hasSoftKeys recomputes on every call.
 */
package com.peldavia.dbdesigner.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayU {

    /**
     * Cached answer of hasImmersive; false until that method has run once.
     */
    public static boolean hasPhysicalButtons;
    private static boolean cached = false;

    /**
     * Only the first call reads the display, so later calls ignore their context. Equal real and
     * usable sizes make the result true.
     */
    public static boolean hasImmersive(Context context) {
        if (!cached) {
            Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            hasPhysicalButtons = (realWidth == displayWidth) && (realHeight == displayHeight);
            cached = true;
        }

        return hasPhysicalButtons;
    }

    public static boolean hasSoftKeys(Context context){
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // Any positive gap in either dimension counts. For example, a real height of 2340 against
        // a usable 2214 leaves 126 pixels and returns true.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
