/*
 * Vibrates the device once for the given number of milliseconds through the application's vibrator
 * service. On Android O and later it uses a one-shot effect at default amplitude, and below O the
 * older duration-only call.
 */
package com.peldavia.dbdesigner.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.peldavia.dbdesigner.DbMakerApplication;

public class Vibro {

    public static void vibro(long threshold) {
        Vibrator v = (Vibrator) DbMakerApplication.Companion.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            v.vibrate(VibrationEffect.createOneShot(threshold, VibrationEffect.DEFAULT_AMPLITUDE));
        } else{
            v.vibrate(threshold);
        }
    }
}
