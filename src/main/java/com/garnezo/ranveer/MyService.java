/*
 * Background service that repeatedly changes the wallpaper. Each start command reads the interval
 * in minutes from "MyPrefs" and schedules a CustomTimerTask on the service's single Timer, which
 * onDestroy cancels.
 */
package com.garnezo.ranveer;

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
    TimerTask updateProfile = new CustomTimerTask(this);

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public IBinder onBind(Intent intent)
    {
        Log.i(Global_Constants.TAG, "Service onBind");
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Context context = getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Reading from preferences rather than the intent lets a sticky restart, which may pass no
        // intent, still find the interval.
        int testvalue = preferences.getInt("time", 0 );

        // A task runs on one schedule only, so a new start drops the running one for a fresh task.
        updateProfile.cancel();
        updateProfile = new CustomTimerTask(this);
        // A delay of 0 changes the wallpaper at once; for example, 5 minutes gives a period of 5 *
        // 60 * 1000 = 300000 ms.
        timer.scheduleAtFixedRate(updateProfile, 0, testvalue * 60 * 1000);

        return START_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

}
