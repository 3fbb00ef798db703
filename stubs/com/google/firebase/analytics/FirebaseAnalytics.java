// Stand-in for the analytics service. The served SDK needs AndroidX, whose resources clash with
// the support library's here, and a Firebase project: this one writes each event to Logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs an event with its parameters. */
    public void logEvent(String name, Bundle params) {
        Log.i("Analytics", name + " " + params);
    }
}
