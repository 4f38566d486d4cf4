/*
 * Static state shared across the app. MainActivity stores its views and the chosen interval text
 * here for its listeners to reach. CustomTimerTask reads and advances imagePostion and img_path to
 * cycle the wallpaper through RanveerSinghImg. These values last for the whole process, not for
 * one screen.
 */
package com.garnezo.ranveer;

import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public class Global_Constants {

    public static LayoutInflater inflater;

    public static final String TAG = "MyService";

    public static String[] stringarray;
    public static int finalValue;
    public static String value;

    public static TextView txt_select,txt_service;
    public static TextView txt_interval;

    public static Button btn_apply;

    /**
     * Same file name that MainActivity and MyService open as "MyPrefs".
     */
    public static final String Splash_PREF = "MyPrefs" ;

    public static Switch switchButton;
    public static Boolean testvalue;

    public static ListView list_apps ;

    public static ImageView img_interval,img_more_apps,img_rate;

    public static TextView txt_setwallpaper ;
    public static FloatingActionButton fb;

    /**
     * Drawable resource IDs in wallpaper order; the array length decides where the index wraps.
     */
    public static final Integer[] RanveerSinghImg={
            R.drawable.ranveer_1,R.drawable.ranveer_2,R.drawable.ranveer_3,
            R.drawable.ranveer_4,R.drawable.ranveer_5,R.drawable.ranveer_6,
            R.drawable.ranveer_7,R.drawable.ranveer_8,R.drawable.ranveer_9,
            R.drawable.ranveer_10,R.drawable.ranveer_11
    };
    public static ArrayList<Integer> RanveerSinghArray = new ArrayList<Integer>();

    public static int img_path ;
    /**
     * Starts at -1 so the first increment in CustomTimerTask selects index 0.
     */
    public static int imagePostion=-1;
    public static boolean test=true;

}
