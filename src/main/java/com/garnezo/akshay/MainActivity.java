/*
 * Drives the wallpaper rotation settings screen: a switch enables interval choice, a dialog picks
 * a label such as "10 Minutes", and the apply button parses it, stores the minutes and starts
 * MyService. Views are published into Global_Constants statics so that the listeners share them.
 * In onCreate, which controls are enabled or greyed is rebuilt from whether MyService is running
 * and from stored preferences. The toggle and the minutes live in the "MyPrefs" preferences, which
 * MyService reads to set its timer; turning the switch off stops the service. Applying also loads
 * and shows a rewarded video ad.
 */
package com.garnezo.akshay;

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
     * Each label must start with an integer followed by a space, because the apply handler takes
     * the text before the first space as the minute count.
     */
    String number[] = {"1 Minutes", "5 Minutes", "10 Minutes", "20 Minutes", "40 Minutes", "60 Minutes"};
    /**
     * Same file name as Global_Constants.Splash_PREF, so the "time" written here is what MyService
     * reads.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    /**
     * One editor is shared by the switch and apply listeners; each write is followed by commit.
     */
    SharedPreferences.Editor editor;
    Dialog dialog;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Global_Constants.txt_setwallpaper = (TextView) findViewById(R.id.txt_setwallpaper);
        Global_Constants.btn_apply = (Button) findViewById(R.id.btn_apply);
        Global_Constants.txt_interval = (TextView) findViewById(R.id.txt_interval);
        Global_Constants.txt_select = (TextView) findViewById(R.id.txt_select);
        Global_Constants.img_interval = (ImageView) findViewById(R.id.img_drop);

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

        Global_Constants.txt_service = (TextView) findViewById(R.id.txt_service);
        Global_Constants.switchButton = (Switch) findViewById(R.id.switchButton);
        Global_Constants.img_rate = (ImageView) findViewById(R.id.img_rate);
        // Default state: every control is greyed and disabled and the status label is hidden,
        // until the running service or the switch changes it.
        Global_Constants.txt_select.setText("Select a Interval");
        Global_Constants.txt_select.setEnabled(false);
        Global_Constants.img_interval.setEnabled(false);
        Global_Constants.btn_apply.setEnabled(false);
        Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_gray);
        Global_Constants.txt_interval.setEnabled(false);
        Global_Constants.txt_interval.setTextColor(Color.GRAY);
        Global_Constants.txt_select.setTextColor(Color.GRAY);
        Global_Constants.txt_service.setVisibility(View.INVISIBLE);

        // While the service is running, the switch defaults to on and the applied label is
        // shown, rebuilt from the stored minutes so that it outlives the process.
        if (isMyServiceRunning(MyService.class)) {
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            // The toggle defaults to true here, since a running service means rotation was
            // switched on.
            Global_Constants.testvalue = sharedpreferences.getBoolean("toggleButton", true);
            Global_Constants.switchButton.setChecked(Global_Constants.testvalue);

            if (Global_Constants.testvalue) {
                // Rebuilds the label from the stored int; with no stored value it reads "0
                // Minutes".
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
        } else {
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            // A stored true with no running service resets the label and clears value, so apply
            // cannot reuse an old pick; the switch itself is left as the layout sets it.
            Global_Constants.testvalue = sharedpreferences.getBoolean("toggleButton", false);
            if (Global_Constants.testvalue) {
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

        // Registered after the setChecked above, so restoring the stored state does not fire it;
        // the apply click handler is attached only when the user turns the switch on.
        Global_Constants.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    // commit writes synchronously, so the toggle is stored before the controls
                    // change.
                    editor.putBoolean("toggleButton", isChecked);
                    editor.commit();


                    AppTracker.loadModuleToCache(getApplicationContext(), "reward");

                    Global_Constants.txt_select.setEnabled(true);
                    Global_Constants.img_interval.setEnabled(true);
                    Global_Constants.btn_apply.setEnabled(true);
                    Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_purpple);
                    Global_Constants.txt_interval.setTextColor(Color.BLACK);
                    Global_Constants.txt_select.setTextColor(Color.BLACK);

                    // Attached again on each switch-on, replacing the earlier listener.
                    Global_Constants.btn_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // value stays null until a dialog pick, and is reset to null whenever
                            // the switch turns off.
                            if (Global_Constants.value == null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setMessage("Please select Time Interval");
                                builder.setPositiveButton("ok", null);
                                builder.show();
                            } else {
                                Global_Constants.stringarray = Global_Constants.value.split(" ");
                                // "20 Minutes" splits into ["20", "Minutes"], giving 20.
                                Global_Constants.finalValue = Integer.parseInt(Global_Constants.stringarray[0]);

                                Intent intent = new Intent(MainActivity.this, MyService.class);
                                // MyService's onStartCommand reads "time" from preferences, not
                                // from this extra, so the commit below has to happen before
                                // startService.
                                intent.putExtra("time", Global_Constants.finalValue);

                                //SharePreference
                                editor.putInt("time", Global_Constants.finalValue);
                                editor.commit();

                                // If the service is already running, this delivers another
                                // onStartCommand, which cancels the old task and reschedules with
                                // the new interval.
                                startService(intent);

                                loadRewardedVideo();


                                // Locks the controls and shows the status label; to pick again,
                                // the user turns the switch off and on.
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
                } else {
                    editor.putBoolean("toggleButton", isChecked);
                    editor.commit();

                    // Stopping the service runs its onDestroy, which cancels the Timer and with it
                    // the rotation.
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

    // Load Rewarded Video
    private void loadRewardedVideo() {
        // Creates a new ad object on each apply; the ad is shown as soon as it loads, and a failed
        // load is only logged.
        final StartAppAd rewardedVideo = new StartAppAd(this);
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
            }
        });
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                rewardedVideo.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
                Log.e("MainActivity", "Failed to load rewarded video with reason: " + arg0.getErrorMessage());
            }
        });
    }

    private void OpenIntervalDialog() {
        // Built anew on each open and kept in a field so the item listener can dismiss it.
        dialog = new Dialog(MainActivity.this, R.style.Interval_dilog);
        dialog.setTitle("Choose a Interval");
        dialog.setContentView(R.layout.custom_textview_to_spinner);

        ListView dialog_ListView = (ListView) dialog.findViewById(R.id.list_item);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.text_layout, R.id.text, number);
        dialog_ListView.setAdapter(adapter);
        dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only records the pick; nothing is stored or scheduled until apply is pressed.
                Global_Constants.value = adapterView.getItemAtPosition(i).toString();
                Global_Constants.txt_select.setText(Global_Constants.value);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //check Service Run Background
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Compares the class name against each running service the system reports;
        // Integer.MAX_VALUE asks for no limit on the list size.
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back, from the toolbar image or the system key, starts SplashActivity and finishes this
        // screen instead of popping the stack.
        Intent backpress = new Intent(MainActivity.this, SplashActivity.class);
        startActivity(backpress);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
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

    public void PrivacyPolicy(View view) {
        Intent marketIntent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
        startActivity(marketIntent);
    }

    public void rateResult(View view) {
        // Opens the store page for this package; NO_HISTORY keeps it off the back stack, and the
        // task flags open it in its own task.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garnezo.akshay"));
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No app on the device opens the store link.
            e.printStackTrace();
        }
    }

}
