/*
 * Provides view ids: the public method delegates to the platform generator, and a private atomic
 * counter hands out ids that wrap within a range.
 */
package com.peldavia.pageindicatorview.utils;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class IdUtils {
    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);

    public static int generateViewId() {
        return View.generateViewId();
    }

    private static int generateId() {
        int result, newValue;
        // The compare-and-set retries on contention, so two threads cannot take the same value
        // from one read; after 0x00FFFFFF the next stored value wraps to 1.
        do {
            result = nextGeneratedId.get();
            newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1;
        } while (!nextGeneratedId.compareAndSet(result, newValue));

        return result;
    }
}
