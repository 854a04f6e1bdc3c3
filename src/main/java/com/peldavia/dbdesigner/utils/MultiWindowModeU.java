/*
 * Answers two questions about the window environment. One is whether a fragment's activity is in
 * multi-window mode, with an SDK check before delegating to ApiHelpers. The other is whether the
 * configuration reports a desktop mode, read by reflection.
 */
package com.peldavia.dbdesigner.utils;

import android.content.res.Configuration;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.peldavia.dbdesigner.DbMakerApplication;

public class MultiWindowModeU {

    /**
     * Before Android N the answer is always false.
     */
    public static boolean isInMultiWindow(Fragment fragment){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return ApiHelpers.isInMultiWindow(fragment.getActivity());
        }
        return false;
    }

    /**
     * Compares a static constant with an instance field of the application's configuration, both
     * read by reflection, and returns true when they are equal. When either field is missing or
     * unreadable, the exception is swallowed and the result is false.
     */
    public static boolean isDexMode() {
        Configuration config = DbMakerApplication.Companion.getContext().getResources().getConfiguration();
        try {
            Class<?> configClass = config.getClass();
            return configClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(configClass)
                    == configClass.getField("semDesktopModeEnabled").getInt(config);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException ignored) {
        }
        return false;
    }

}
