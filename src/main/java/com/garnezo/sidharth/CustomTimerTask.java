/*
 * Each Timer run advances a shared wallpaper cursor through the drawable array and sets the chosen
 * image as the device wallpaper. The Timer thread starts a short thread that only posts the work
 * to mHandler. The index update and the WallpaperManager call then run on the looper the task was
 * built on.
 */
package com.garnezo.sidharth;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.TimerTask;

public class CustomTimerTask extends TimerTask{
    private Context context;
    /**
     * Bound to the looper of the thread that builds the task; MyService builds it on its main
     * thread, so the posted work runs there.
     */
    private Handler mHandler = new Handler();


    public CustomTimerTask(Context con) {
        this.context=con;

    }

    @Override
    public void run() {



        new Thread(new Runnable() {
            @Override
            public void run() {


                mHandler.post(new Runnable() {
                    @Override
                    public void run() {


                        try {

                            // The cursor starts at -1, so the first run shows index 0; with 11
                            // images, index 10 steps to 11, equals the length and wraps back to 0.
                            ++Global_Constants.imagePostion;
                            if(Global_Constants.imagePostion==Global_Constants.SidharthMalhotraImg.length)

                            {

                                Global_Constants.imagePostion = 0;
                            }
                            Global_Constants.img_path=Global_Constants.SidharthMalhotraImg[Global_Constants.imagePostion];

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
                        try {
                            myWallpaperManager.setResource(Global_Constants.img_path);


                        }  catch (Exception e) {
                            Log.e("errormsgfor:",""+e.getMessage());

                        }

                    }
                });
            }
        }).start();
    }
}
