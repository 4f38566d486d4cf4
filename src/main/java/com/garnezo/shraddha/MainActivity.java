/*
 * Drives the settings screen for the rotating wallpaper: a switch unlocks an interval picker, and
 * Apply stores the chosen minutes and starts MyService. Views found in onCreate are published into
 * the Global_Constants statics, and the listeners read and write those statics and the shared
 * value label rather than local fields. The "toggleButton" and "time" preferences carry the switch
 * state and interval between launches, while isMyServiceRunning decides at creation whether the
 * screen shows the service as active. Turning the switch off stops the service and resets the
 * controls to their gray, disabled state.
 */
package com.garnezo.shraddha;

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

import static com.garnezo.shraddha.Global_Constants.*;

public class MainActivity extends AppCompatActivity {
    /**
     * Same file name as Global_Constants.Splash_PREF; the code opens preferences through
     * Splash_PREF.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Each label must be a whole number, a space, then text: Apply splits on the space and parses
     * the first part, so "20 Minutes" yields 20.
     */
    String[] number = {"1 Minutes","5 Minutes","10 Minutes","20 Minutes","40 Minutes","60 Minutes"};
    Dialog dialog;
    SharedPreferences sharedpreferences;
    /**
     * Created in onCreate from the "MyPrefs" file and reused by the switch listener for every
     * write; each write is followed by commit, which saves synchronously.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A null bundle means a fresh start rather than a recreation such as rotation, so the
        // tracking session starts once per launch of this screen.
        if (savedInstanceState == null) {
            AppTracker.startSession(getApplicationContext(), "YOUR_APPTRACKER_API_KEY"); //API key here
        }
        AppTracker.loadModuleToCache(getApplicationContext(), "inapp");
        ImageView img_back= (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txt_setwallpaper = (TextView) findViewById(R.id.txt_setwallpaper);
        btn_apply = (Button) findViewById(R.id.btn_apply);
        txt_interval = (TextView) findViewById(R.id.txt_interval);
        txt_select = (TextView) findViewById(R.id.txt_select);
        img_interval = (ImageView) findViewById(R.id.img_drop);
        img_interval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenIntervalDialog();
            }
        });
        txt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenIntervalDialog();
            }
        });
        txt_service = (TextView)findViewById(R.id.txt_service);
        switchButton= (Switch)findViewById(R.id.switchButton);
        img_rate = (ImageView) findViewById(R.id.img_rate);
        // Every control starts gray and disabled with the status text hidden; only turning the
        // switch on enables them.
        txt_select.setText("Select a Interval");
        txt_select.setEnabled(false);
        img_interval.setEnabled(false);
        btn_apply.setEnabled(false);
        btn_apply.setBackgroundResource(R.drawable.apply_gray);
        txt_interval.setEnabled(false);
        txt_interval.setTextColor(Color.GRAY);
        txt_select.setTextColor(Color.GRAY);
        txt_service.setVisibility(View.INVISIBLE);
        // When the service is already running, the saved switch state is restored, defaulting to
        // on. value is rebuilt from the stored minutes, so the applied interval outlives the
        // process.
        if(isMyServiceRunning(MyService.class)){
            sharedpreferences= getSharedPreferences(Global_Constants.Splash_PREF, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            testvalue= sharedpreferences.getBoolean("toggleButton", true);
            switchButton.setChecked(testvalue);
            if(testvalue) {
                    // With no stored interval the default 0 shows as "0 Minutes"; a stored 5 shows
                    // "5 Minutes", matching the labels in number so Apply could parse it again.
                    value = sharedpreferences.getInt("time", 0) + " Minutes";
                    txt_select.setText(value);
                    txt_select.setEnabled(false);
                    img_interval.setEnabled(false);
                    btn_apply.setEnabled(false);
                    btn_apply.setBackgroundResource(R.drawable.apply_gray);
                    txt_interval.setTextColor(Color.GRAY);
                    txt_select.setTextColor(Color.GRAY);
                    txt_service.setVisibility(View.VISIBLE);
            }
        }else{
            sharedpreferences= getSharedPreferences(Global_Constants.Splash_PREF, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            testvalue= sharedpreferences.getBoolean("toggleButton", false);
            if(testvalue){
                txt_select.setText("Select a Interval");
                value=null;
                txt_select.setEnabled(false);
                img_interval.setEnabled(false);
                btn_apply.setEnabled(false);
                btn_apply.setBackgroundResource(R.drawable.apply_gray);
                txt_interval.setEnabled(false);
                txt_interval.setTextColor(Color.GRAY);
                txt_select.setTextColor(Color.GRAY);
                txt_service.setVisibility(View.INVISIBLE);
            }
        }
        // Attached after the restore above, so the setChecked call there does not fire it; only
        // user toggles from here on reach this code.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("toggleButton", isChecked);
                    editor.commit();
                    // The reward module is only cached here; the Apply handler loads it after the
                    // service starts.
                    AppTracker.loadModuleToCache(getApplicationContext(), "reward");
                    txt_select.setEnabled(true);
                    img_interval.setEnabled(true);
                    btn_apply.setEnabled(true);
                    btn_apply.setBackgroundResource(R.drawable.apply_purpple);
                    txt_interval.setTextColor(Color.BLACK);
                    txt_select.setTextColor(Color.BLACK);
                    // A fresh click listener is set each time the switch turns on, replacing any
                    // earlier one on the button.
                    btn_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // value stays null until an interval is picked, and is reset to null
                            // when the switch turns off or the screen reopens with a saved toggle
                            // but no running service.
                            if(value==null){
                                AlertDialog.Builder builder= new AlertDialog.Builder(MainActivity.this);
                                builder.setMessage("Please select Time Interval");
                                builder.setPositiveButton("ok",null);
                                builder.show();
                            }else{
                                stringarray=value.split(" ");
                                finalValue=Integer.parseInt(stringarray[0]);
                                Intent intent=new Intent(MainActivity.this,MyService.class);
                                intent.putExtra("time", finalValue);
                                // The minutes go to preferences before startService because
                                // MyService reads its period from "time" in preferences, not from
                                // the intent extra; commit has finished writing before the service
                                // starts.
                                editor.putInt("time", finalValue);
                                editor.commit();
                                // If the service is already running this calls onStartCommand
                                // again, which replaces the timer task with one on the new period.
                                startService(intent);
                                AppTracker.loadModule(getApplicationContext(), "reward");
                                txt_select.setText(value);
                                txt_select.setEnabled(false);
                                btn_apply.setEnabled(false);
                                img_interval.setEnabled(false);
                                btn_apply.setBackgroundResource(R.drawable.apply_gray);
                                txt_interval.setTextColor(Color.GRAY);
                                txt_select.setTextColor(Color.GRAY);
                                txt_service.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                } else {
                    // Switching off saves false, stops MyService (its onDestroy cancels the timer)
                    // and clears value, so a later Apply needs a fresh choice.
                    editor.putBoolean("toggleButton", isChecked);
                    editor.commit();
                    Intent intent= new Intent(getApplicationContext(),MyService.class);
                    stopService(intent);
                    txt_select.setText("Select a Interval");
                    value=null;
                    txt_select.setEnabled(false);
                    img_interval.setEnabled(false);
                    btn_apply.setEnabled(false);
                    btn_apply.setBackgroundResource(R.drawable.apply_gray);
                    txt_interval.setEnabled(false);
                    txt_interval.setTextColor(Color.GRAY);
                    txt_select.setTextColor(Color.GRAY);
                    txt_service.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    /**
     * Builds a new dialog on each call, listing the labels from number; picking one stores it in
     * value and shows it in txt_select, but nothing starts until Apply.
     */
    private void OpenIntervalDialog() {
        dialog = new Dialog(MainActivity.this,R.style.Interval_dilog);
        dialog.setTitle("Choose a Interval");
        dialog.setContentView(R.layout.custom_textview_to_spinner);
        ListView dialog_ListView = (ListView) dialog.findViewById(R.id.list_item);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity.this,R.layout.text_layout,R.id.text, number);
        dialog_ListView.setAdapter(adapter);
        dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                value=parent.getItemAtPosition(position).toString();
                txt_select.setText(value);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Matches running services by fully qualified class name; on newer Android versions
     * getRunningServices lists only the caller's own services, which still covers MyService.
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
     * Replaces the default back behavior: opens SplashActivity and finishes this screen instead of
     * simply leaving it.
     */
    @Override
    public void onBackPressed() {
        Intent backpress=new Intent(MainActivity.this,SplashActivity.class);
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
        if (switchButton == findViewById(R.id.switchButton)) {
            txt_setwallpaper = txt_interval = null;
            txt_select = txt_service = null;
            img_interval = img_rate = null;
            btn_apply = null;
            switchButton = null;
        }
    }
    /**
     * Takes a View so it fits a click-handler signature; it loads the "inapp" module cached in
     * onCreate, then opens PrivacyPolicyActivity.
     */
    public void PrivacyPolicy(View v){
        AppTracker.loadModule(getApplicationContext(),"inapp");
        Intent marketIntent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
        startActivity(marketIntent);
    }
    /**
     * NO_HISTORY keeps the store page out of the back stack, and the task flags open it in its own
     * separate task.
     */
    public void rateResult(View v) {

        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garnezo.shraddha"));
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No app on the device opens the store link.
            e.printStackTrace();
        }
    }
}
