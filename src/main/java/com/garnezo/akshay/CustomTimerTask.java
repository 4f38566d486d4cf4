/*
 * Advances a shared position through the wallpaper image list and sets that image as the device
 * wallpaper each time a Timer fires this task. The timer thread starts a short-lived thread that
 * only posts the work to mHandler, so the position update and the setResource call run on that
 * handler's looper.
 */
package com.garnezo.akshay;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.TimerTask;

public class CustomTimerTask extends TimerTask {

	/**
	 * Binds to the looper of the thread that builds the task; MyService builds tasks in its field
	 * initializer and in onStartCommand, both on the main thread.
	 */
	private Handler mHandler = new Handler();
	private Context context;

	public CustomTimerTask(Context con) {
		this.context = con;
	}

	@Override
	public void run() {

		new Thread(new Runnable() {

			@Override
			public void run() {

				// run on ui thread
				mHandler.post(new Runnable() {

					@Override
					public void run() {

						try {
							Global_Constants.imagePostion = Global_Constants.imagePostion + 1;
							// Wraps at the array length: with 11 images and a start of -1, runs
							// pick indexes 0 to 10 and then 0 again.
							if (Global_Constants.imagePostion == Global_Constants.AkshayKumarImg.length) {
								Global_Constants.imagePostion = 0;
							}

							Global_Constants.img_path = Global_Constants.AkshayKumarImg[Global_Constants.imagePostion];
						} catch (Exception e) {
							e.printStackTrace();
						}

						WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
						try {
							myWallpaperManager.setResource(Global_Constants.img_path);
						} catch (Exception e) {
							Log.e("errormsgfor:", "" + e.getMessage());
						}
					}
				});

			}
		}).start();

	}

}
