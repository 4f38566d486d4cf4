/*
 * Holds static state for the whole process, shared by the activity, the service and the timer
 * task. MainActivity fills the view references in onCreate and clears them in onDestroy. The
 * chosen interval label and its parsed minutes also live here. So do the image list and the
 * rotation position that CustomTimerTask advances and turns into img_path.
 */
package com.garnezo.akshay;

import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public class Global_Constants {
	public static final String TAG = "MyService";
	public static final String Splash_PREF = "MyPrefs";
	public static ImageView img_more_apps, img_interval, img_rate;
	public static TextView txt_interval, txt_select, txt_setwallpaper, txt_service;
	public static Button btn_apply;
	public static Switch switchButton;
	/**
	 * value holds the picked label, such as "5 Minutes", or null when no interval is chosen.
	 */
	public static String value, stringarray[];
	public static int finalValue, img_path;
	public static Boolean testvalue;
	public static FloatingActionButton fb;
	public static LayoutInflater inflater;
	public static ListView list_apps;

	public static final Integer[] AkshayKumarImg = { R.drawable.akshay_1, R.drawable.akshay_2, R.drawable.akshay_3,
			R.drawable.akshay_4, R.drawable.akshay_5, R.drawable.akshay_6, R.drawable.akshay_7, R.drawable.akshay_8,
			R.drawable.akshay_9, R.drawable.akshay_10, R.drawable.akshay_11};

	public static ArrayList<Integer> AkshayKumarArray = new ArrayList<Integer>();

	/**
	 * Starts at -1 so the first increment selects index 0; it lasts as long as the process, so a
	 * rescheduled timer carries on from the last image.
	 */
	public static int imagePostion = -1;
	public static boolean test = true;

}
