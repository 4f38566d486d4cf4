/*
 * Lets the user turn timed wallpaper rotation on or off, pick an interval from a list dialog and
 * apply it. onCreate publishes its views into Global_Constants and greys out the controls. It then
 * restores them from the "MyPrefs" preferences, depending on whether MyService is running. Turning
 * the switch on unlocks the controls and arms the apply button, which saves the minutes under
 * "time" and starts MyService; turning it off saves the flag, stops the service and clears the
 * choice. MyService reads the same preferences file, so "time" must be written before the service
 * starts.
 */
package com.garnezo.sidharth;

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

public class MainActivity extends AppCompatActivity
{

    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Opened on the "MyPrefs" file in either onCreate branch, so editor is set before the switch
     * listener can use it.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    /**
     * Kept as a field so the list click listener can dismiss the dialog it belongs to.
     */
    Dialog dialog;
    /**
     * Each label's first word is its minute count; the apply handler splits on a space and parses
     * it, so "20 Minutes" becomes 20, and new labels must keep that form.
     */
    String number[] = {"1 Minutes", "5 Minutes", "10 Minutes", "20 Minutes", "40 Minutes", "60 Minutes"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (savedInstanceState == null) {// Configure tracker upon launch
            AppTracker.startSession(getApplicationContext(), "YOUR_APPTRACKER_API_KEY");
        }


        AppTracker.loadModuleToCache(getApplicationContext(), "inapp");

        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                onBackPressed();
            }
        });

        // Views go into Global_Constants statics, which the rest of this class reads and writes
        // instead of locals.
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
        // Default locked state: label reset, interval, apply and label controls disabled and
        // greyed, service notice hidden; the branches below and the switch listener change it from
        // here.
        Global_Constants.txt_select.setText("Select a Interval");
        Global_Constants.txt_select.setEnabled(false);
        Global_Constants.img_interval.setEnabled(false);
        Global_Constants.btn_apply.setEnabled(false);
        Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_gray);
        Global_Constants.txt_interval.setEnabled(false);
        Global_Constants.txt_interval.setTextColor(Color.GRAY);
        Global_Constants.txt_select.setTextColor(Color.GRAY);
        Global_Constants.txt_service.setVisibility(View.INVISIBLE);


        // Restores the screen from what is running: with MyService alive the saved toggle defaults
        // to true, without it to false.
        boolean ifServiceRunnings = isMyServiceRunning(MyService.class);
        if (ifServiceRunnings==true) {

            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
             Global_Constants.testvalue = sharedpreferences.getBoolean("toggleButton", true);
            // Called before the change listener is attached further down, so restoring the switch
            // fires no handler and the controls stay locked; the apply button gets its click
            // handler only when the user checks the switch.
            Global_Constants.switchButton.setChecked(Global_Constants.testvalue);
            if (Global_Constants.testvalue == true) {
                // Rebuilds the label from the saved minutes, e.g. 10 gives "10 Minutes"; with no
                // saved time it shows "0 Minutes".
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
             Global_Constants.testvalue = sharedpreferences.getBoolean("toggleButton", false);


            // The flag says on but no service runs, so the choice is cleared and the controls stay
            // locked.
            if (Global_Constants.testvalue == true) {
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






        // Each change saves the switch state with commit(), and onCreate reads it back on the next
        // launch.
        Global_Constants.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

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
                    // A new apply listener replaces the old one on every check, so repeated
                    // toggling leaves only one handler.
                    Global_Constants.btn_apply.setOnClickListener((new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // value is null until an item is picked in the dialog, and it is reset
                            // to null whenever the switch goes off.
                            if (Global_Constants.value != null) {
                                Global_Constants.stringarray = Global_Constants.value.split(" ");

                                // For "40 Minutes" the split gives ["40", "Minutes"], so
                                // finalValue is 40.
                                Global_Constants.finalValue = Integer.parseInt(Global_Constants.stringarray[0]);
                                Intent i = new Intent(MainActivity.this, MyService.class);
                                i.putExtra("time", Global_Constants.finalValue);
                                // commit() writes synchronously before startService, and MyService
                                // reads the minutes from these preferences rather than from the
                                // intent extra.
                                editor.putInt("time", Global_Constants.finalValue);
                                editor.commit();
                                startService(i);
                                AppTracker.loadModule(getApplicationContext(), "reward");
                                Global_Constants.txt_select.setText(Global_Constants.value);
                                // After applying, the controls lock again and the service notice
                                // shows, matching the restored running state in onCreate.
                                Global_Constants.txt_select.setEnabled(false);
                                Global_Constants.btn_apply.setEnabled(false);
                                Global_Constants.img_interval.setEnabled(false);
                                Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_gray);
                                Global_Constants.txt_interval.setTextColor(Color.GRAY);
                                Global_Constants.txt_select.setTextColor(Color.GRAY);
                                Global_Constants.txt_service.setVisibility(View.VISIBLE);

                            } else {
                                // Apply with no interval picked only shows a notice; nothing is
                                // saved or started.
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                                builder.setMessage("Please select Time Interval");
                                builder.setPositiveButton("ok", null);
                                builder.show();

                            }

                        }
                    }));

                } else {

                    editor.putBoolean("toggleButton", isChecked);
                    editor.commit();


                    // Stops the service, whose onDestroy cancels its Timer, then clears the picked
                    // value so a new apply needs a fresh choice.
                    Intent i = new Intent(getApplicationContext(), MyService.class);
                    stopService(i);


                    Global_Constants.txt_select.setEnabled(false);
                    Global_Constants.txt_select.setText("Select a Interval");
                    Global_Constants.value = null;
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
     * Shows the interval labels in a styled dialog; tapping one stores it in
     * Global_Constants.value and as the label text, without saving or starting anything until
     * apply is pressed.
     */
    private void OpenIntervalDialog() {
        //custom dialog

        dialog = new Dialog(MainActivity.this, R.style.Interval_dilog);
        dialog.setTitle("Choose a Interval");
        dialog.setContentView(R.layout.custom_textview_to_spinner);
        ListView dialog_ListView = (ListView) dialog.findViewById(R.id.list_item);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity.this, R.layout.text_layout, R.id.text, number);

        dialog_ListView.setAdapter(adapter);
        dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Global_Constants.value = parent.getItemAtPosition(position).toString();
                Global_Constants.txt_select.setText(Global_Constants.value);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Scans every running service, with MAX_VALUE removing the cap, and matches by fully qualified
     * class name; returns true on the first match and false if none matches.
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
     * Back goes to SplashActivity and finishes this screen instead of the default pop.
     */
    @Override
    public void onBackPressed() {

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
    /**
     * Loads the "inapp" module through AppTracker, then opens PrivacyPolicyActivity.
     */
    public void PrivacyPolicy(View v)
    {
        AppTracker.loadModule(getApplicationContext(), "inapp");
        Intent marketIntent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
        startActivity(marketIntent);

    }
    /**
     * Opens this package's store page through the market scheme in a separate task kept out of the
     * back history; a failed launch is caught below.
     */
    public void rateResult(View v) {

        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.garnezo.sidharth"));
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No app on the device opens the store link.
            e.printStackTrace();
        }
    }
}
