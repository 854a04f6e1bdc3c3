/*
 * Static wrappers that keep calls to platform methods added in Android N in one place, so callers
 * can check the SDK level before reaching them. The private constructor prevents instances.
 */
package com.peldavia.dbdesigner.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.LocaleList;
import android.view.PointerIcon;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.peldavia.dbdesigner.views.DriverMenuItem;

import java.util.Locale;

public final class ApiHelpers {

    private ApiHelpers() {}

    public static void noOp() {
    }


    @TargetApi(Build.VERSION_CODES.N)
    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }


    @TargetApi(Build.VERSION_CODES.N)
    public static void setPointerIcon(DriverMenuItem menuItem, PointerIcon pointerIcon) {
        menuItem.setPointerIcon(pointerIcon);
    }


    /**
     * The caller must ensure API 24 or later. MultiWindowModeU.isInMultiWindow checks this before
     * passing the fragment's activity here.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    public static boolean isInMultiWindow(FragmentActivity activity){
        return activity.isInMultiWindowMode();
    }

}
