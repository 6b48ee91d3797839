package com.zenvovel.asdk.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.zenvovel.asdk.core.R;

/**
 * A small modal dialog with a turning loading animation, shown while the SDK waits for the server.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.zenvovel_asdk_dialog_style);
        // Back and outside taps do not dismiss it, so the code that shows it must always dismiss
        // it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenvovel_asdk_dialog_loading);
        // The image's drawable must be an AnimationDrawable or the cast below throws. It is
        // started here because an AnimationDrawable does not start by itself.
        ImageView loadingIv = findViewById(R.id.zenvovel_asdk_dialog_loading_iv);
        ((AnimationDrawable) loadingIv.getDrawable()).start();
    }
}
