/*
 * Runs the wallpaper rotation in the background. Each start command reads the stored minutes,
 * swaps in a fresh CustomTimerTask and schedules it on one shared Timer, which onDestroy cancels.
 */
package com.garnezo.akshay;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class MyService extends Service {
    Timer timer = new Timer();
    /**
     * This first task exists so that the first onStartCommand has something to cancel.
     */
    TimerTask updateProfile = new CustomTimerTask(this);

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences Testpref = getApplicationContext().getSharedPreferences(Global_Constants.Splash_PREF, Context.MODE_PRIVATE);
        int testvalue = Testpref.getInt("time", 0);

        // Five stored minutes give 5 × 60,000 = 300,000 ms; the product is taken in int before
        // widening. scheduleAtFixedRate needs a positive period, so this relies on a nonzero
        // stored value.
        long testmulti = testvalue * (60 * 1000);
        // A task runs on one schedule only, so a new start drops the running one for a fresh task.
        updateProfile.cancel();
        updateProfile = new CustomTimerTask(this);
        // Zero delay changes the wallpaper at once, then once per period.
        timer.scheduleAtFixedRate(updateProfile, 0, testmulti);
        // After a kill the system may restart the service with a null intent; because the interval
        // comes from preferences, that restart still schedules.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        Log.i(Global_Constants.TAG, "Service onBind");
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
