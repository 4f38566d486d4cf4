/*
 * Settings screen for the rotating wallpaper: a switch enables an interval picker and an apply
 * button, applying saves the interval and starts MyService, and switching off stops the service.
 * State is kept in the "MyPrefs" preferences under "toggleButton" and "time", and in
 * Global_Constants, whose static view fields the listeners use. onCreate asks the system whether
 * MyService is running to decide how to restore the screen, and it attaches the switch listener
 * only after restoring the switch. Pressing back goes to SplashActivity, and onDestroy clears the
 * static views.
 */
package com.garnezo.ranveer;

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

public class MainActivity extends AppCompatActivity{

    /**
     * Each label starts with the number of minutes that apply parses, so "40 Minutes" becomes 40.
     */
    String[] number={"1 Minutes","5 Minutes","10 Minutes","20 Minutes","40 Minutes","60 Minutes"};

    /**
     * Kept as a field so the list's item-click listener can dismiss the dialog that
     * OpenIntervalDialog last built.
     */
    Dialog dialog;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Keys kept in this file are "toggleButton" for the switch and "time" for the interval in
     * minutes.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);


        // The session starts only on a fresh launch, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            AppTracker.startSession(getApplicationContext(), "YOUR_APPTRACKER_API_KEY");
        }
        AppTracker.loadModuleToCache(getApplicationContext(), "inapp");

        ImageView img_back = (ImageView)findViewById(R.id.img_back);
        img_back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }

        });

        // The views are published into Global_Constants, and every listener below reads and
        // changes them through those static fields.
        Global_Constants.txt_setwallpaper=(TextView)findViewById(R.id.txt_setwallpaper);
        Global_Constants.btn_apply=(Button)findViewById(R.id.btn_apply);
        Global_Constants.txt_interval=(TextView)findViewById(R.id.txt_interval);
        Global_Constants.txt_select =(TextView)findViewById(R.id.txt_select);
        Global_Constants.img_interval=(ImageView)findViewById(R.id.img_drop);

        // The drop arrow and the interval text both open the same picker.
        Global_Constants.img_interval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                OpenIntervalDialog();
            }
        });

        Global_Constants.txt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenIntervalDialog();
            }
        });

        Global_Constants.txt_service=(TextView)findViewById(R.id.txt_service);
        Global_Constants.switchButton=(Switch)findViewById(R.id.switchButton);
        Global_Constants.img_rate=(ImageView)findViewById(R.id.img_rate);

        // Default state: picker and apply stay disabled and grey until the switch is turned on.
        Global_Constants.txt_select.setText("Select a Interval");
        Global_Constants.txt_select.setEnabled(false);
        Global_Constants.img_interval.setEnabled(false);
        Global_Constants.btn_apply.setEnabled(false);
        Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_gray);
        Global_Constants.txt_interval.setEnabled(false);

        Global_Constants.txt_interval.setTextColor(Color.GRAY);
        Global_Constants.txt_select.setTextColor(Color.GRAY);

        Global_Constants.txt_service.setVisibility(View.INVISIBLE);


        // A running service means a schedule is active, so the saved switch state is restored with
        // a default of true and the saved interval is shown.
        if (isMyServiceRunning(MyService.class)) {
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            Global_Constants.testvalue = sharedpreferences.getBoolean("toggleButton", true);
            // No listener is attached yet, so restoring the check fires nothing: no preference
            // write and no enabling of the controls, which stay locked while the service runs.
            Global_Constants.switchButton.setChecked(Global_Constants.testvalue);

            if (Global_Constants.testvalue) {
                // If no time was ever stored, the default 0 shows as "0 Minutes".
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
        else {
            // Both branches create the editor that the switch listener later writes through. Here
            // setChecked is never called, so the switch shows unchecked even when the saved flag
            // is true, and the controls are reset.
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            Global_Constants.testvalue = sharedpreferences.getBoolean("toggleButton", false);
            if (Global_Constants.testvalue)
            {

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

            Global_Constants.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Turning on saves the flag, enables the picker and apply, and installs the
                    // apply handler. The service only starts when apply is pressed.
                    if (isChecked) {


                        editor.putBoolean("toggleButton", isChecked);
                        editor.commit();

                        AppTracker.loadModuleToCache(getApplicationContext(), "reward");

                        Global_Constants.txt_select.setEnabled(true);
                        Global_Constants.img_interval.setEnabled(true);
                        Global_Constants.btn_apply.setEnabled(true);
                        Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_purpple);
                        Global_Constants.txt_interval.setTextColor(Color.BLACK);
                        Global_Constants.txt_select.setTextColor(Color.BLACK);

                        // A fresh listener replaces the previous one each time the switch turns
                        // on.
                        Global_Constants.btn_apply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // value is null until an interval is picked after the last reset,
                                // so apply refuses to start anything.
                                if (Global_Constants.value == null) {

                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                                    builder1.setMessage("Please select Time Interval");
                                    builder1.setPositiveButton("ok", null);
                                    builder1.show();

                                } else {
                                    // Example: "10 Minutes" splits on the space into ["10",
                                    // "Minutes"], and the first part parses to 10.
                                    Global_Constants.stringarray = Global_Constants.value.split(" ");
                                    Global_Constants.finalValue = Integer.parseInt(Global_Constants.stringarray[0]);

                                    Intent intent = new Intent(MainActivity.this, MyService.class);
                                    intent.putExtra("time", Global_Constants.finalValue);

                                    // commit() writes synchronously before startService, which
                                    // matters because MyService reads "time" from these
                                    // preferences, not from the intent extra.
                                    editor.putInt("time", Global_Constants.finalValue);
                                    editor.commit();

                                    startService(intent);

                                    AppTracker.loadModule(getApplicationContext(), "reward");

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

                        // Turning off saves the flag, stops MyService and clears value, so turning
                        // back on requires picking an interval again.
                        editor.putBoolean("toggleButton", isChecked);
                        editor.commit();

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
     * Builds a new dialog on each call, listing the number labels. Picking one only stores and
     * shows the label; nothing is scheduled until apply.
     */
    private void OpenIntervalDialog(){

        dialog =new Dialog(MainActivity.this,R.style.Interval_dilog);
        dialog.setTitle("Choose a Interval");
        dialog.setContentView(R.layout.custom_textview_to_spinner);
        final ListView dialog_ListView = (ListView) dialog.findViewById(R.id.list_item);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity.this , R.layout.text_layout, R.id.text, number);
        dialog_ListView.setAdapter(adapter);

        dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Stores the whole label, such as "20 Minutes", which apply later splits.
                Global_Constants.value = adapterView.getItemAtPosition(position).toString();
                Global_Constants.txt_select.setText(Global_Constants.value);

                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Scans the services that ActivityManager reports as running and matches them by fully
     * qualified class name, returning false when none matches.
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

    @Override
    public void onBackPressed()
    {
        // Back opens SplashActivity and finishes this screen, so it is not left beneath the
        // splash.
        Intent backpress = new Intent(MainActivity.this,SplashActivity.class);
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
    public void PrivacyPolicy(View v){
        AppTracker.loadModule(getApplicationContext(), "inapp");
        Intent privacyIntent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
        startActivity(privacyIntent);
    }

    public void rateResult(View v) {
        // Store link for this app's package; the flags open it in a new task that is not kept in
        // history.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +"com.garnezo.ranveer"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device opens the store link.
            e.printStackTrace();
        }

    }
}
