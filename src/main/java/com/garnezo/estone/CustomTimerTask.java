/*
 * Moves a shared position through the wallpaper image list and sets that image as the device
 * wallpaper each time a Timer fires the task. Each run starts a thread whose only job is to post
 * the work to mHandler, so the index step and the WallpaperManager call run on the Handler's
 * thread. The position and the chosen resource live in Global_Constants, so a fresh task continues
 * where the last one stopped.
 */
package com.garnezo.estone;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.TimerTask;

public   class CustomTimerTask extends TimerTask {
    private Context context;
    public CustomTimerTask(Context con){
        context = con;
    }
    /**
     * Created along with the task, so it posts to the looper of whichever thread constructs the
     * task; MyService builds tasks in its field initializer and in onStartCommand.
     */
    private Handler mHandler = new Handler();
    @Override
    public void run() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The position starts at -1, so the first run picks index 0; after
                            // index 10 the increment reaches 11, the array length, and wraps back
                            // to 0.
                            Global_Constants.imagePostion++;
                            if(Global_Constants.imagePostion == Global_Constants.EmmaStoneImg.length){
                                Global_Constants.imagePostion = 0;
                            }
                            Global_Constants.img_path = Global_Constants.EmmaStoneImg[Global_Constants.imagePostion];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        WallpaperManager myWallpaperManager
                                = WallpaperManager.getInstance(context);
                        try {
                            myWallpaperManager.setResource(Global_Constants.img_path);
                        } catch (Exception e) {
                            Log.e("errormsgfor:",""+e.getMessage());
                        }
                    }
                });
            }

        }).start();
    }
}
