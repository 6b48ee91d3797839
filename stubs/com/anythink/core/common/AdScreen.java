// Part of the TopOn (AnyThink) stand-in: the full-screen window an interstitial or rewarded ad
// plays in. Tapping the ad is a click; the close button (android.R.id.closeButton) closes it.
package com.anythink.core.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdScreen {

    public interface Callback {
        void onClick();

        void onClose();
    }

    private final Dialog dialog;
    private final TextView closeButton;

    public AdScreen(Activity activity, String text, Callback callback) {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        FrameLayout creative = new FrameLayout(activity);
        creative.setBackgroundColor(Color.rgb(30, 136, 229));
        creative.setOnClickListener(v -> callback.onClick());
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        creative.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeButton = new TextView(activity);
        closeButton.setId(android.R.id.closeButton);
        closeButton.setText("Close");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onClose();
        });
        creative.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(creative);
    }

    /** A rewarded ad offers its close button only once the video has ended. */
    public void setClosable(boolean closable) {
        closeButton.setVisibility(closable ? View.VISIBLE : View.GONE);
    }

    public void show() {
        dialog.show();
    }
}
