/*
 * Groups runtime permissions into named sets and checks each one against the application context.
 * Any that are not granted are requested through the fragment with the caller's request code. The
 * answer then arrives in the fragment's permission result callback.
 */
package com.peldavia.dbdesigner.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.peldavia.dbdesigner.DbMakerApplication;

import java.util.ArrayList;

public class PermissionU {

    public enum PermissionType {

        EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        public String[] permissions;

        PermissionType(String... permissions) {
            this.permissions = permissions;
        }

    }

    /**
     * Returns true when nothing needs asking: either the platform is below M, where no runtime
     * request is made, or everything is granted. Returns false once a request is launched, so the
     * caller should wait for the callback before continuing.
     */
    public static boolean checkAndRequest(Fragment fragment, int requestCode, PermissionType... permissionTypes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] needRequestArray = needRequestArray(permissionTypes);
            if (needRequestArray.length > 0) {
                fragment.requestPermissions(needRequestArray, requestCode);
                return false;
            }
        }

        return true;
    }

    /**
     * Collects every permission not yet granted, in set order. Duplicates across sets are kept,
     * and passing no set gives an empty array.
     */
    public static String[] needRequestArray(PermissionType... permissionTypes) {
        ArrayList needRequestArray = new ArrayList();
        for (PermissionType permissionType : permissionTypes) {
            for (String permission : permissionType.permissions) {
                if (ContextCompat.checkSelfPermission(DbMakerApplication.Companion.getContext(),
                        permission) != PackageManager.PERMISSION_GRANTED) {
                    needRequestArray.add(permission);
                }
            }
        }

        // toArray with a sized String array returns a String[], so the cast from the raw list
        // holds.
        return (String[]) needRequestArray.toArray(new String[needRequestArray.size()]);
    }

}
