package com.garnezo.shraddha;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs CustomTimerTask repeatedly. One Timer exists per service instance, with one task at a time.
 */
public class MyService extends Service {
    Timer timer = new Timer();
    TimerTask updateProfile = new CustomTimerTask(this);

    public MyService() {
    }
    @Override
    public IBinder onBind(Intent intent) {
    	Log.i(Global_Constants.TAG, "Service onBind");
    	return null;
    }
    @Override
    public void onCreate() {
      	super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        // The interval comes from preferences, so a START_STICKY restart with a null intent still
        // finds it.
        SharedPreferences test= getApplicationContext().getSharedPreferences(Global_Constants.Splash_PREF, Context.MODE_PRIVATE);
       int time_interval=test.getInt("time", 0);
        // A task runs on one schedule only, so a new start drops the running one for a fresh task.
        updateProfile.cancel();
        updateProfile = new CustomTimerTask(this);
        // The period is in milliseconds: 5 minutes gives 1000*60*5 = 300000. Timer requires a
        // positive period, so "time" must be saved first.
        timer.scheduleAtFixedRate(updateProfile,0, 1000*60*time_interval);
    	return START_STICKY;
    }
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// A cancelled Timer cannot schedule again.
    	timer.cancel();
  }

}
