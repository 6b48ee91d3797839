/*
 * Lazily created singleton that, after init, holds one Handler on the main looper and one on a new
 * background thread that runs its own Looper. Both getters return null before init. threadHandler
 * is set on that new thread once it starts, so getThreadHandler can still return null just after
 * init returns.
 */
package com.zenvovel.asdk.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HandlerHelper {
    private HandlerHelper() {}
    private static final class HandlerHelperHolder{
        private static final HandlerHelper instance = new HandlerHelper();
    }
    public static HandlerHelper getInstance() {
        return HandlerHelperHolder.instance;
    }
    Handler mainHandler;
    Handler threadHandler;
    public void init(){
        mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning false hands each message on to the Handler's own handleMessage.
                return false;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                threadHandler = new Handler(Looper.myLooper());
                Looper.loop();
            }
        }).start();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
    public Handler getThreadHandler() {
        return threadHandler;
    }
}
