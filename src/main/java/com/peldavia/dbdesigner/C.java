package com.peldavia.dbdesigner;

import android.content.Context;

/**
 * Values set once at start by init: the display density the map scales by, whether the device
 * runs MIUI, whether debug drawing and logging are on, and the backend's address.
 */
public class C {
    public static float DENSITY = 1f;
    public static boolean IS_IT_MIUI = false;
    public static boolean enableDebug = false;
    public static String domainName = "";

    public static void init(Context context) {
        DENSITY = context.getResources().getDisplayMetrics().density;
        IS_IT_MIUI = U.isMIUI(context);
        domainName = context.getString(R.string.domain_name);
    }
}
