/*
 * Runs the wallpaper slideshow as a started service. Each start reads the interval in minutes from
 * the "time" preference and schedules a fresh CustomTimerTask on one shared Timer. Destroying the
 * service cancels that Timer.
 */
package com.garnezo.alexandra;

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
     * The first task is built with the service; each start cancels it and replaces it with a new
     * one.
     */
    TimerTask updateProfile = new CustomTimerTask(this);

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        SharedPreferences loader_preferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
         // Falls back to 0 when no interval has been saved yet.
         int testvalue = loader_preferences.getInt("time",0);

        // A task runs on one schedule only, so a new start drops the running one for a fresh task.
        updateProfile.cancel();
        updateProfile = new CustomTimerTask(this);
        // A zero delay changes the wallpaper at once, and the period converts minutes to
        // milliseconds, so 5 becomes 300000. Timer requires a positive period, so "time" must be
        // saved before the service starts.
        timer.scheduleAtFixedRate(updateProfile, 0, testvalue * 60 *1000 );
        return START_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(Global_Constants.TAG, "Service onBind");
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
