/*
 * Started service that runs CustomTimerTask on a Timer at the minute interval saved under "time"
 * in the shared preferences. It restarts the schedule on each start request and cancels the Timer
 * on destroy.
 */
package com.garnezo.sidharth;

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
    TimerTask updateProfile = new CustomTimerTask(MyService.this);



    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        SharedPreferences prefs = getApplicationContext().getSharedPreferences(Global_Constants.Splash_PREF, Context.MODE_PRIVATE);
        int testvalue = prefs.getInt("time", 0);


        // A task runs on one schedule only, so a new start drops the running one for a fresh task.
        updateProfile.cancel();
        updateProfile = new CustomTimerTask(this);
        // Zero delay changes the wallpaper at once; a saved 5 gives 5*60*1000 = 300000 ms between
        // runs, while a missing value of 0 makes the period non-positive, which Timer rejects with
        // IllegalArgumentException.
        timer.scheduleAtFixedRate(updateProfile, 0, testvalue * 60 * 1000);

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
