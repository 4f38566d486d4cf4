/*
 * Runs the wallpaper rotation in the background: each start command reads the stored minutes,
 * replaces the current CustomTimerTask with a fresh one and schedules it on one shared Timer, and
 * destruction cancels that Timer.
 */
package com.garnezo.estone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class MyService extends  Service{
    @Override
    public void onCreate() {
        super.onCreate();
    }
    Timer timer = new Timer();
    TimerTask updateProfile = new CustomTimerTask(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        int testvalue = preferences.getInt("time",0);
        // A task runs on one schedule only, so a new start drops the running one for a fresh task.
        updateProfile.cancel();
        updateProfile = new CustomTimerTask(this);
        // The first run is immediate, then one every N minutes: 5 gives 5*60*1000 = 300000 ms;
        // Timer requires a positive period, so the stored time must be at least 1.
        timer.scheduleAtFixedRate(updateProfile, 0, testvalue*60*1000);
        return START_STICKY;
    }
    @Override
    public IBinder onBind(Intent arg0) {
        Log.i(Global_Constants.TAG, "Service onBind");
        return null;
    }

    public void onDestroy(){
        super.onDestroy();
        timer.cancel();
    }
}
