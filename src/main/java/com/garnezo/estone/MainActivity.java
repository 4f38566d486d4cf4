/*
 * Lets the user switch timed wallpaper rotation on and off and pick how many minutes pass between
 * changes. On creation it puts its views into Global_Constants, greys them out, then restores
 * their state from whether MyService is running and from the stored toggle flag, and only after
 * that attaches the switch listener. Switching on enables the picker and wires the apply button,
 * which saves the minutes and starts MyService; switching off stops the service and resets the
 * controls. The chosen interval travels from the dialog to the apply button through
 * Global_Constants.value.
 */
package com.garnezo.estone;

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

public  class  MainActivity extends AppCompatActivity {
    /**
     * Dialog labels; apply parses the text before the first space as whole minutes, so each entry
     * must begin with an integer, e.g. "20 Minutes" gives 20.
     */
    String[] number = {
            "1 Minutes",
            "5 Minutes",
            "10 Minutes",
            "20 Minutes",
            "40 Minutes",
            "60 Minutes"};

    /**
     * Set in both branches of onCreate, before the listeners that write the toggle flag and time
     * through editor are attached.
     */
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences.Editor editor;
    /**
     * Latest interval dialog; each OpenIntervalDialog call replaces it, and the item listener
     * dismisses whatever this field holds.
     */
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Only a fresh launch starts a tracker session; a recreation with saved state, such as
        // after rotation, does not.
        if (savedInstanceState == null) {
            AppTracker.startSession(getApplicationContext(), "YOUR_APPTRACKER_API_KEY");
        }
        // Runs on every creation, including recreations, unlike the session start above.
        AppTracker.loadModuleToCache(getApplicationContext(), "inapp");
        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each view goes into the shared statics so later callbacks and dialogs reach it there;
        // onDestroy releases them.
        Global_Constants.txt_setwallpaper = (TextView) findViewById(R.id.txt_setwallpaper);
        Global_Constants.btn_apply = (Button) findViewById(R.id.btn_apply);
        Global_Constants.txt_interval = (TextView) findViewById(R.id.txt_interval);
        Global_Constants.txt_select = (TextView) findViewById(R.id.txt_select);
        Global_Constants.img_interval= (ImageView) findViewById(R.id.img_drop);
        Global_Constants.img_interval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenIntervalDialog();
            }
        });
        Global_Constants.txt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenIntervalDialog();
            }
        });
        Global_Constants.txt_service = (TextView) findViewById(R.id.txt_service);
        Global_Constants.switchButton =(Switch) findViewById(R.id.switchButton);
        Global_Constants.img_rate = (ImageView) findViewById(R.id.img_rate);
        // Default look: every control disabled and grey and the running notice hidden, until the
        // branches below or the switch change it.
        Global_Constants.txt_select.setText("Select a Interval");
        Global_Constants.txt_select.setEnabled(false);
        Global_Constants.img_interval.setEnabled(false);
        Global_Constants.btn_apply.setEnabled(false);
        Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_gray);
        Global_Constants.txt_interval.setEnabled(false);
        Global_Constants.txt_interval.setTextColor(Color.GRAY);
        Global_Constants.txt_select.setTextColor(Color.GRAY);
        Global_Constants.txt_service.setVisibility(View.INVISIBLE);
        // A missing toggle key reads as on when the service runs and as off below when it does
        // not, so the default matches the service state.
        if(isMyServiceRunning(MyService.class)) {
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            Global_Constants.testvalue = sharedpreferences.getBoolean("toggleButton",true);
            // setChecked runs before the change listener is attached, so restoring the switch
            // neither restarts the service nor re-enables the controls.
            Global_Constants.switchButton.setChecked(Global_Constants.testvalue);
            if(Global_Constants.testvalue) {
                // Rebuilds the label from the stored minutes, e.g. 20 gives "20 Minutes"; with no
                // stored time it reads "0 Minutes".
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
        }else{
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
              editor = sharedpreferences.edit();
            // The flag says on but no service runs, so the choice is cleared and the controls stay
            // disabled; the switch itself is not set in this branch.
            Global_Constants.testvalue = sharedpreferences.getBoolean("toggleButton",false);
            if(Global_Constants.testvalue){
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
        // Attached after the restore above, so only later changes to the switch reach this
        // listener.
        Global_Constants.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // commit writes synchronously, so the next onCreate reads the new state.
                    editor.putBoolean("toggleButton",isChecked);
                    editor.commit();
                    AppTracker.loadModuleToCache(getApplicationContext(), "reward");
                    Global_Constants.txt_select.setEnabled(true);
                    Global_Constants.img_interval.setEnabled(true);
                    Global_Constants.btn_apply.setEnabled(true);
                    Global_Constants.btn_apply.setBackgroundResource(R.drawable.apply_purpple);
                    Global_Constants.txt_interval.setTextColor(Color.BLACK);
                    Global_Constants.txt_select.setTextColor(Color.BLACK);
                    // The apply listener is attached only when switching on; each switch-on
                    // replaces it with an identical one.
                    Global_Constants.btn_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // No interval picked since the last reset, so only a prompt appears
                            // and nothing starts.
                            if( Global_Constants.value == null){
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setMessage("Please select Time Interval");
                                builder.setPositiveButton("ok",null);
                                builder.show();
                            }else{
                                // "10 Minutes" splits into ["10", "Minutes"], and the first part
                                // parses to 10.
                                Global_Constants.stringarray = Global_Constants.value.split(" ");
                                Global_Constants.finalValue = Integer.parseInt(Global_Constants.stringarray[0]);
                                Intent intent = new Intent(MainActivity.this, MyService.class);
                                intent.putExtra("time", Global_Constants. finalValue);
                                // MyService takes the minutes from this preference, not from the
                                // intent extra, so the stored value is what sets the schedule.
                                editor.putInt("time",Global_Constants. finalValue);
                                editor.commit();
                                // If the service already runs, this calls its onStartCommand
                                // again, which reschedules with the new minutes.
                                startService(intent);
                                AppTracker.loadModule(getApplicationContext(), "reward");
                                Global_Constants.txt_select.setText(Global_Constants.value);
                                // Locks the picker and apply button while rotation runs; unlocking
                                // them takes turning the switch off and on again.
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
                }else{
                    // Stopping MyService makes its onDestroy cancel the timer, and clearing value
                    // makes apply demand a fresh choice next time.
                    editor.putBoolean("toggleButton",isChecked);
                    editor.commit();
                    Intent intent = new Intent(getApplicationContext(), MyService.class);
                    stopService(intent);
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
        });

    }
    /**
     * Builds a new list dialog on each call; picking an entry only stores its label in
     * Global_Constants.value and shows it, and nothing is saved or started until apply.
     */
    private void OpenIntervalDialog() {
        dialog = new Dialog(this, R.style.Interval_dilog);
        dialog.setTitle("Choose a Interval");
        dialog.setContentView(R.layout.custom_textview_to_spinner);
        ListView dialog_ListView = (ListView)dialog.findViewById(R.id.list_item);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.text_layout,R.id.text, number);
        dialog_ListView.setAdapter(adapter);
        dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener()

        {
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
     * Scans the running services for one whose class name matches the given class; the result is
     * false when none match, including when the list is empty.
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
    public void onBackPressed() {
        // Back opens SplashActivity and finishes this screen, rather than returning to whatever
        // was below it.
        Intent backpress = new Intent(MainActivity.this, SplashActivity.class);
        startActivity(backpress);
        finish();
    }
    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    public void onDestroy(){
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
        // Loads the in-app tracker module first, then opens the privacy policy screen; the passed
        // view is not used.
        AppTracker.loadModule(getApplicationContext(), "inapp");
        Intent marketIntent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(marketIntent);

    }
    //open market to rate
    public void rateResult(View v) {
                // Opens this package's store page; NO_HISTORY keeps the store screen out of the
                // back stack once left, and the task flags open it in a task separate from this
                // app's.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garnezo.estone"));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // No app on the device opens the store link.
                    e.printStackTrace();
                }

    }
}
