/*
 * Holds process-wide statics that join the screen, the background service and the timer task.
 * MainActivity writes its views and the chosen interval here, and the timer task reads the image
 * list and advances the rotation position; values last only as long as the process.
 */
package com.garnezo.estone;

import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Static state shared by the activity, the service and the timer task. The view fields hold the
 * views of the most recently created MainActivity, until it is destroyed.
 */
public class Global_Constants {
    /**
     * Same preferences file name that MainActivity and MyService use for the toggle and time keys.
     */
    public static final String Splash_PREF = "MyPrefs";
    public static TextView txt_setwallpaper,txt_select;
    public static Button btn_apply;
    public static TextView txt_interval;
    public static ImageView img_interval;
    public static ImageView img_rate,img_more_apps;
    public static TextView txt_service;
    public static Switch switchButton;
    public static int img_path;
    /**
     * Wallpaper resources in rotation order; the array length is the point where imagePostion
     * wraps to 0.
     */
    public static final Integer[] EmmaStoneImg = {
            R.drawable.emma_1,
            R.drawable.emma_2,
            R.drawable.emma_3,
            R.drawable.emma_4,
            R.drawable.emma_5,
            R.drawable.emma_6,
            R.drawable.emma_7,
            R.drawable.emma_8,
            R.drawable.emma_9,
            R.drawable.emma_10,
            R.drawable.emma_11,
    };
    public static ArrayList <Integer> EmmaStoneArray = new ArrayList<Integer>();
    /**
     * -1 means no image shown yet, so the first increment selects index 0.
     */
    public static int imagePostion = -1;
    public static boolean test = true;
    public static Boolean testvalue;
    public static String[] stringarray;
    public static int finalValue;
    public static final String TAG = "MyService";
    public static FloatingActionButton fb;
    /**
     * Label picked in the interval dialog, such as "5 Minutes"; null means no choice, and the
     * apply button then only shows a prompt.
     */
    public static String value;
    public static ListView list_apps;
    public static LayoutInflater inflater;

}
