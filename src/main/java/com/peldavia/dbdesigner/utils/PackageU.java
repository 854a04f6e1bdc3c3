/*
 * Looks up this app's installed version code from its own package, using the context held by
 * DbMakerApplication.
 */
package com.peldavia.dbdesigner.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peldavia.dbdesigner.DbMakerApplication;

public class PackageU {

    /**
     * The installed versionCode, or 0 if the package lookup fails.
     */
    public static int getAppVersionCode() {
        int versionCode = 0;
        try {
            // Flags 0 asks for the basic package info, which already includes the version code.
            PackageInfo pInfo = DbMakerApplication.Companion.getContext().getPackageManager()
                    .getPackageInfo(DbMakerApplication.Companion.getContext().getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }
}
