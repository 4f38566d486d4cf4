/*
 * Each timer tick advances the shared image index by one and sets that drawable as the device
 * wallpaper. run() only starts a thread that posts the work to mHandler, so the index change and
 * the WallpaperManager call run on the Handler's thread instead of the timer's.
 */
package com.garnezo.ranveer;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.TimerTask;

public class CustomTimerTask extends TimerTask {
    private Context context;
    /**
     * Tied to the looper of the thread that constructs the task, and the posted work runs there.
     */
    private Handler mHandler = new Handler();
    public CustomTimerTask(Context con){
        context = con;
    }
    @Override
    public void run()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        try {
                            Global_Constants.imagePostion++;
                            // The index starts at -1, so the first tick shows index 0. After index
                            // 10 the count reaches 11, the array length, and wraps to 0.
                            if(Global_Constants.imagePostion==Global_Constants.RanveerSinghImg.length)
                                Global_Constants.imagePostion=0;
                            Global_Constants.img_path=Global_Constants.RanveerSinghImg[Global_Constants.imagePostion];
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
