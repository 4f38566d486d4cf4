package com.apptracker.android.track;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppTracker ad service, which is not rebuilt here: it shows no ad and only
 * logs each call the apps make, under the tag "AppTracker".
 */
public class AppTracker {
    private static final String TAG = "AppTracker";

    public static void startSession(Context context, String apiKey) {
        Log.i(TAG, "startSession");
    }

    public static void loadModuleToCache(Context context, String module) {
        Log.i(TAG, "loadModuleToCache " + module);
    }

    public static void loadModule(Context context, String module) {
        Log.i(TAG, "loadModule " + module);
    }
}
