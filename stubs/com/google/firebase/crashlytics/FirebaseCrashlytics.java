// Stand-in for Firebase Crashlytics (a crash-report service these machines can't reach): logs each
// exception it is given instead of sending it.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseStandIn", "recorded exception", throwable);
    }
}
