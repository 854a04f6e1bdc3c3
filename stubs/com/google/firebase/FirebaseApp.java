// Stand-in for Firebase (an analytics and crash-report service these machines can't reach): it
// only logs that it was started.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        Log.i("FirebaseStandIn", "initializeApp " + context.getPackageName());
        if (instance == null) instance = new FirebaseApp();
        return instance;
    }
}
