/*
 * MainActivity stores its views and the chosen interval here, and CustomTimerTask advances the
 * rotation fields on every tick.
 */
package com.garnezo.shraddha;

import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Process-wide mutable state shared by MainActivity, MyService and CustomTimerTask. The views held
 * here belong to whichever MainActivity last ran onCreate, until it is destroyed.
 */
public class Global_Constants {
    public static LayoutInflater inflater;
    public static String[] stringarray;
    public static int finalValue;
    public static TextView txt_select,txt_interval,txt_service;
    public static Switch switchButton;
    public static Boolean testvalue;
    /**
     * Selected interval label such as "5 Minutes"; null means nothing has been chosen yet.
     */
    public static String value;
    public static ImageView img_rate,img_interval,img_more_apps;
    public static TextView txt_setwallpaper;
    public static Button btn_apply;
    /**
     * Preferences file holding the "toggleButton" and "time" keys.
     */
    public static final String Splash_PREF = "MyPrefs";
    public static ListView list_apps;
    public static final String TAG = "MyService";
    /**
     * Wallpapers in rotation order; the array length decides where imagePostion wraps back to 0.
     */
    public static final Integer[]ShraddhaKapoorImg = {R.drawable.shraddha_1,R.drawable.shraddha_2,
            R.drawable.shraddha_3,R.drawable.shraddha_4,R.drawable.shraddha_5,R.drawable.shraddha_6
            ,R.drawable.shraddha_7,R.drawable.shraddha_8,R.drawable.shraddha_9,R.drawable.shraddha_10
            ,R.drawable.shraddha_11};
    public static  ArrayList<Integer>ShraddhaKapoorArray = new ArrayList<Integer>();
    /**
     * Starts at -1 so the first increment selects index 0.
     */
    public static int imagePostion=-1;
    public static boolean test=true;
    /**
     * Resource id of the drawable last taken from the array, passed to setResource.
     */
    public static int img_path;
    public static FloatingActionButton fb;
}
