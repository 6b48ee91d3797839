/*
 * Shows toasts by posting to the main looper, so any thread may call it. The toast appears later,
 * after the call has returned.
 */
package com.zenvovel.asdk.core.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Shows the text as a toast from any thread.
     */
    public static void updateTextOnMainThread(final String text, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppMsgHelper.getInstance().getContext(), text, duration).show();
            }
        });
    }
}
