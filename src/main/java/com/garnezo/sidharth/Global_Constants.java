/*
 * Static state shared across the app: MainActivity stores its views and the chosen interval here,
 * and CustomTimerTask reads and moves the wallpaper cursor here, so values outlive any single
 * screen or service instance.
 */
package com.garnezo.sidharth;

import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public class Global_Constants {

    public static final String Splash_PREF = "MyPrefs";
    public static final String TAG="MyService";
    public static TextView txt_interval,txt_select,txt_setwallpaper;
    public static Button btn_apply;
    public static ImageView img_interval,img_rate,img_more_apps;
    /**
     * value holds the picked label, such as "5 Minutes"; stringarray is its space-split form, and
     * finalValue the leading number parsed from it.
     */
    public static String value,stringarray[];
    public static int finalValue;
    public static ListView list_apps;
    public static FloatingActionButton fb;
    public static LayoutInflater inflater;
    public static Switch switchButton;
    public static TextView txt_service;
    public static Boolean testvalue;
    public final static Integer [] SidharthMalhotraImg={R.drawable.sidharth_1,R.drawable.sidharth_2,R.drawable.sidharth_3,
            R.drawable.sidharth_4,R.drawable.sidharth_5,R.drawable.sidharth_6,R.drawable.sidharth_7,R.drawable.sidharth_8,R.drawable.sidharth_9
            ,R.drawable.sidharth_10,R.drawable.sidharth_11};

    public static ArrayList<Integer> SidharthMalhotraArray=new ArrayList<Integer>();
    /**
     * Set to -1 so the first increment in CustomTimerTask lands on index 0.
     */
    public static int imagePostion=-1;
    public static int img_path;
    public static boolean test=true;
}
