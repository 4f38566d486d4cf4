/*
 * Timer task that moves the shared image index in Global_Constants to the next drawable, wrapping
 * to the first, and sets that drawable as the system wallpaper. Each run starts a new thread that
 * only posts the work to mHandler, so both steps run on the looper thread that created the task.
 */
package com.garnezo.shraddha;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.TimerTask;

public class CustomTimerTask extends TimerTask {
    private Context context;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so that thread must have one.
     */
    private Handler mHandler = new Handler();
    public CustomTimerTask(Context con) {
        context = con;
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
                              Global_Constants.imagePostion++;
                              // imagePostion starts at -1, so the first tick shows index 0; with
                              // 11 images, 10 becomes 11, equals the length and wraps to 0.
                              if (Global_Constants.imagePostion == Global_Constants.ShraddhaKapoorImg.length){
                                  Global_Constants.imagePostion=0;
                              }
                              Global_Constants.img_path =Global_Constants.ShraddhaKapoorImg[Global_Constants.imagePostion];
                          } catch (Exception e) {
                              e.printStackTrace();
                          }
                          WallpaperManager myWallpaperManager = WallpaperManager
                                  .getInstance(context);
                          try {
                              myWallpaperManager.setResource(Global_Constants.img_path);
                          } catch (Exception e) {
                              Log.e("errormsgfor:", e.getMessage()+"");
                          }
                      }
                  });
            }
         }).start();
    }
}
