/*
 * Holds process-wide static state shared by MainActivity, MyService and CustomTimerTask: the main
 * screen's views, the chosen interval label and its parsed minutes, the drawable list and the
 * wallpaper cycling position. Every value lasts only as long as the process does.
 */
package com.garnezo.alexandra;

import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public class Global_Constants {
    public static ListView list_apps;
    public static LayoutInflater inflater;
    public static TextView txt_interval,txt_select,txt_service,txt_setwallpaper;
    public static ImageView img_interval,img_more_apps,img_rate;
    /**
     * Interval label such as "5 Minutes", or null when none is chosen; MainActivity parses its
     * first word on Apply.
     */
    public static String value;
    public static Button btn_apply;
    public static String[] stringarray;
    public static int finalValue;
    /**
     * Same name as MainActivity.MyPREFERENCES and the literal MyService reads, so all three refer
     * to one preferences file.
     */
    public static final String Splash_PREF = "MyPrefs";
    public static Boolean testvalue;
    public static Switch switchButton;

    public final static String TAG = "MyService";

    public static final Integer[] AlexandraDaddarioImg = {R.drawable.alexandra_1,R.drawable.alexandra_2,R.drawable.alexandra_3,
            R.drawable.alexandra_4,R.drawable.alexandra_5,R.drawable.alexandra_6,R.drawable.alexandra_7,R.drawable.alexandra_8,
            R.drawable.alexandra_9,R.drawable.alexandra_10,R.drawable.alexandra_11 };

    public  static FloatingActionButton fb;
    public static ArrayList<Integer> AlexandraDaddarioArray = new ArrayList<Integer>();
    /**
     * Holds a drawable resource id, not a file path; CustomTimerTask passes it to
     * WallpaperManager.setResource.
     */
    public  static int img_path;
    /**
     * Set to -1 so that the first advance in CustomTimerTask lands on index 0.
     */
    public static int imagePostion = -1;
    public static boolean test=true;
}
