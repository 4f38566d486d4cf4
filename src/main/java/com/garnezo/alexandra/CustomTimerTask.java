/*
 * Moves a shared index through the drawable array in Global_Constants and sets the matching
 * drawable as the device wallpaper each time the Timer fires. The Timer thread starts a
 * short-lived thread that only posts the work to mHandler. The index update and the
 * WallpaperManager call therefore run on the thread whose Looper the Handler was built on.
 */
package com.garnezo.alexandra;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.TimerTask;

public class CustomTimerTask extends TimerTask {

    private Context context;
    public CustomTimerTask(Context con)
    {
        context=con;
    }
    /**
     * Binds to the Looper of the thread that builds this task, so the task must be built on a
     * Looper thread such as the service's main thread.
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
                        try{

                            // The index starts at -1, so the first run shows entry 0. With 11
                            // entries, index 10 steps to 11, equals the length and wraps back to
                            // 0.
                            ++Global_Constants.imagePostion;
                            if(Global_Constants.imagePostion == Global_Constants.AlexandraDaddarioImg.length)
                            {
                                Global_Constants.imagePostion = 0;
                            }

                            Global_Constants.img_path =  Global_Constants.AlexandraDaddarioImg[Global_Constants.imagePostion];

                        }catch(Exception e){
                            e.printStackTrace();

                        }

                        WallpaperManager myWallpaperManager
                                = WallpaperManager.getInstance(context);
                        try {

                            // Applies the resource id chosen above; an IOException or other
                            // failure is only logged and the index still moves on next time.
                            myWallpaperManager.setResource(Global_Constants.img_path);
                        }
                        catch (Exception e)
                        {
                            Log.e("errormsgfor:", "" + e.getMessage());


                        }

                    }
                });
            }
        }).start();

    }
}
