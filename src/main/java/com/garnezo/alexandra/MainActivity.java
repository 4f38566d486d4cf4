/*
 * Main screen for the wallpaper slideshow. A switch enables the interval picker and the Apply
 * button. Apply saves the chosen minutes under the "time" preference and starts MyService, while
 * switching off stops the service and resets the controls. The views are published through
 * Global_Constants statics so that every handler can reach them, and onDestroy clears them. On
 * creation the screen checks whether MyService is already running and restores the switch and
 * label from the "MyPrefs" preferences before the switch listener is attached.
 */
package com.garnezo.alexandra;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.apptracker.android.track.AppTracker;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class MainActivity extends AppCompatActivity {
    /**
     * Each label's first word must be an integer, because Apply splits the chosen label on a space
     * and parses that word: "20 Minutes" gives 20.
     */
    String number[] = {
            "1 Minutes", "5 Minutes","10 Minutes", "20 Minutes", "40 Minutes","60 Minutes"};
    Dialog dialog;
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Both are set on every onCreate path and used later by the switch and Apply handlers to
     * persist "toggleButton" and "time".
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView img_back = (ImageView)findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back arrow through onBackPressed, so both lead to
                // SplashActivity.
                MainActivity.this.onBackPressed();
            }
        });

        Global_Constants.txt_setwallpaper=(TextView)findViewById(R.id.txt_setwallpaper);

        Global_Constants.btn_apply =(Button)findViewById(R.id.btn_apply);
        Global_Constants.txt_interval =(TextView)findViewById(R.id.txt_interval);
        Global_Constants.txt_select =(TextView)findViewById(R.id.txt_select);
        Global_Constants.img_interval =(ImageView)findViewById(R.id.img_drop);
        Global_Constants.img_interval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenIntervalDialog();
            }
        });
        Global_Constants.txt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenIntervalDialog();
            }
        });
        Global_Constants.txt_service =(TextView)findViewById(R.id.txt_service);
        Global_Constants.switchButton=(Switch)findViewById(R.id.switchButton) ;
        Global_Constants.img_rate =(ImageView)findViewById(R.id.img_rate);

        // Default state: the picker and Apply stay disabled and grey until the switch is turned
        // on.
        Global_Constants.txt_select.setText("Select a Interval");
        Global_Constants.txt_select.setEnabled(false);
        Global_Constants.img_interval.setEnabled(false);
        Global_Constants.btn_apply.setEnabled(false);
        Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_gray);
        Global_Constants.txt_interval.setEnabled(false);
        Global_Constants.txt_interval.setTextColor(Color.GRAY);
        Global_Constants.txt_select.setTextColor(Color.GRAY);
        Global_Constants.txt_service.setVisibility(View.INVISIBLE);


       // A running service means a schedule is active, so the saved interval is shown and the
       // controls stay locked.
       if(isMyServiceRunning(MyService.class) == true)
        {

            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();

            // Defaults to true here, since a running service implies the switch was on.
            Global_Constants.testvalue = sharedpreferences.getBoolean("toggleButton", true);
            // Runs before the listener is attached below, so restoring the state does not repeat
            // the on/off handling or restart the service.
            Global_Constants.switchButton.setChecked(Global_Constants.testvalue);
            if(Global_Constants.testvalue)
            {
                // Rebuilds the label from the saved minutes, for example 10 becomes "10 Minutes",
                // which also lets Apply parse it again. A missing "time" yields "0 Minutes".
                Global_Constants.value = sharedpreferences.getInt("time", 0) + " Minutes";
                Global_Constants.txt_select.setText(Global_Constants.value);
                Global_Constants.txt_select.setEnabled(false);
                Global_Constants.img_interval.setEnabled(false);
                Global_Constants.btn_apply.setEnabled(false);
                Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_gray);
                Global_Constants.txt_interval.setTextColor(Color.GRAY);
                Global_Constants.txt_select.setTextColor(Color.GRAY);
                Global_Constants.txt_service.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();

            // With no service running, a saved true only resets the label and clears the value;
            // the switch itself is left unchecked.
            Global_Constants.testvalue = sharedpreferences.getBoolean("toggleButton", false);
            if(Global_Constants.testvalue)
            {
                Global_Constants.txt_select.setText("Select a Interval");
                Global_Constants.value =null;
                Global_Constants.txt_select.setEnabled(false);
                Global_Constants.img_interval.setEnabled(false);
                Global_Constants.btn_apply.setEnabled(false);
                Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_gray);
                Global_Constants.txt_interval.setEnabled(false);
                Global_Constants.txt_interval.setTextColor(Color.GRAY);
                Global_Constants.txt_select.setTextColor(Color.GRAY);
                Global_Constants.txt_service.setVisibility(View.INVISIBLE);
            }
        }
        // Attached only after the restore above, so the state that was already saved is not
        // written again on launch.
        Global_Constants.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    // Persisted at once with commit so the next onCreate can restore it.
                    editor.putBoolean("toggleButton", isChecked);
                    editor.commit();
                    AppTracker.loadModuleToCache(getApplicationContext(), "reward");
                    Global_Constants.txt_select.setEnabled(true);
                    Global_Constants.img_interval.setEnabled(true);
                    Global_Constants.btn_apply.setEnabled(true);
                    Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_purpple);
                    Global_Constants.txt_interval.setTextColor(Color.BLACK);
                    Global_Constants.txt_select.setTextColor(Color.BLACK);
                    // Set again on every switch-on. setOnClickListener replaces the previous
                    // listener, so only one exists at a time.
                    Global_Constants.btn_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            // Null until an interval is picked in the dialog or restored from
                            // preferences, and reset to null on switch-off.
                            if(Global_Constants.value == null)
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setMessage("Please select Time Interval");
                                builder.setPositiveButton("ok", null);
                                builder.show();
                            }
                            else
                            {
                                // Takes the number from a label like "5 Minutes": split gives
                                // ["5", "Minutes"] and parseInt gives 5. The first word must be
                                // digits, which every entry in number satisfies.
                                Global_Constants.stringarray = Global_Constants.value.split(" ");
                                Global_Constants.finalValue = Integer.parseInt(Global_Constants.stringarray[0]);
                                Intent intent1 = new Intent(MainActivity.this, MyService.class);
                                intent1.putExtra("time",Global_Constants.finalValue);
                                // commit writes synchronously before startService.
                                // MyService.onStartCommand reads "time" from the preferences
                                // rather than from the extra, so it sees the new value.
                                editor.putInt("time", Global_Constants.finalValue);
                                editor.commit();
                                startService(intent1);
                                // Requests a rewarded video after the service starts; it is shown
                                // once it loads.
                                loadRewardedVideo();
                                // Locks the picker while the slideshow runs; only switching off
                                // unlocks it.
                                Global_Constants.txt_select.setText(Global_Constants.value);
                                Global_Constants.txt_select.setEnabled(false);
                                Global_Constants.btn_apply.setEnabled(false);
                                Global_Constants.img_interval.setEnabled(false);
                                Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_gray);
                                Global_Constants.txt_interval.setTextColor(Color.GRAY);
                                Global_Constants.txt_select.setTextColor(Color.GRAY);
                                Global_Constants.txt_service.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                }
                else
                {
                    editor.putBoolean("toggleButton", isChecked);
                    editor.commit();
                    // Stopping the service runs MyService.onDestroy, which cancels its Timer and
                    // ends the wallpaper changes.
                    Intent intent = new Intent(getApplicationContext(), MyService.class);
                   stopService(intent);
                    Global_Constants.txt_select.setText("Select a Interval");
                    Global_Constants.value = null;
                    Global_Constants.txt_select.setEnabled(false);
                    Global_Constants.img_interval.setEnabled(false);
                    Global_Constants.btn_apply.setEnabled(false);
                    Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_gray);
                    Global_Constants.txt_interval.setEnabled(false);
                    Global_Constants.txt_interval.setTextColor(Color.GRAY);
                    Global_Constants.txt_select.setTextColor(Color.GRAY);
                    Global_Constants.txt_service.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * Requests a rewarded video from StartAppAd and shows it as soon as it arrives. A failed load
     * is only logged with the ad's error message, and the completion callback does nothing.
     */
    private void loadRewardedVideo() {

    StartAppAd rewardedVideo = new StartAppAd(this);
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {

            }
        });

        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                rewardedVideo.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
            }
        });
    }

    /**
     * Builds a fresh dialog on each call listing the interval labels. Tapping one stores its text
     * in Global_Constants.value, shows it in the label and dismisses the dialog.
     */
    private void OpenIntervalDialog()
    {
        dialog = new Dialog(MainActivity.this, R.style.Interval_dilog);
        dialog.setTitle("Choose a Interval");
        dialog.setContentView(R.layout.custom_textview_to_spinner);
        ListView dialog_ListView = (ListView) dialog.findViewById(R.id.list_item);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.text_layout,R.id.text, number);
        dialog_ListView.setAdapter(adapter);
        dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label text, for example "40 Minutes", rather than a number; the
                // minutes are parsed only when Apply is pressed.
                Global_Constants.value=parent.getItemAtPosition(position).toString();
                Global_Constants.txt_select.setText(Global_Constants.value);
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Returns true as soon as the class name of any running service equals the given class's name.
     * Integer.MAX_VALUE lets the list be as long as the system allows.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Back opens SplashActivity and finishes this screen instead of simply popping the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent backpress= new Intent(MainActivity.this,SplashActivity.class);
        startActivity(backpress);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Frees this screen's views from the statics, unless a newer MainActivity holds them now.
        if (Global_Constants.switchButton == findViewById(R.id.switchButton)) {
            Global_Constants.txt_setwallpaper = Global_Constants.txt_interval = null;
            Global_Constants.txt_select = Global_Constants.txt_service = null;
            Global_Constants.img_interval = Global_Constants.img_rate = null;
            Global_Constants.btn_apply = null;
            Global_Constants.switchButton = null;
        }

    }

    /**
     * Opens PrivacyPolicyActivity above this screen; the View parameter is not used.
     */
    public void PrivacyPolicy(View view)
    {
        Intent i = new Intent(MainActivity.this,PrivacyPolicyActivity.class);
        startActivity(i);
    }
    /**
     * Opens this app's store page, looked up by its package id.
     */
    public void rateResult(View v){

        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id="+"com.garnezo.alexandra"));
        // Starts the store page in its own task and document and keeps it out of the activity
        // history.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No app on the device opens the store link.
            e.printStackTrace();
        }
    }

}
