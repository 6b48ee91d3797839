/*
 * The dialog looks up its style, layouts and view ids by name through ResUtils, so each name must
 * exist in the app's resources. onCreate sets up the window and wires the grid. The grid's adapter
 * and its click handler both index the same shareItems list, so the list must stay unchanged while
 * the dialog is open.
 */
package com.zenvovel.asdk.function.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;
import com.zenvovel.asdk.core.util.ResUtils;

import java.util.List;

/**
 * Bottom dialog over the share items. Clicking an item shares through it with the params cloned
 * to the item's scene, then closes; cancelling tells the share listener onCancel.
 */
public class ShareDialog extends Dialog {

    private Context         context;
    private List<ShareItem> shareItems;
    private ShareParams     shareParams;

    public ShareDialog(Context context, List<ShareItem> shareItems, ShareParams shareParams) {
        // The style is found by name, and ResUtils returns 0 when it is missing.
        super(context, ResUtils.getIdentifier("zenvovel_asdk_dialog_style", "style"));
        this.context = context;
        this.shareItems = shareItems;
        this.shareParams = shareParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getIdentifier("zenvovel_asdk_plugin_dialog_share_layout", "layout"));
        setCancelable(true);
        Window window = getWindow();
        // Anchors the window to the bottom of the screen and stretches it to full width.
        // setAttributes hands the changed width back to the window.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(ResUtils.getIdentifier("popwindow_anim_style", "style"));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        GridView gridView = findViewById(ResUtils.getIdentifier("zenvovel_asdk_plugin_dialog_share_gv", "id"));
        gridView.setAdapter(new ShareAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShareItem item = shareItems.get(position);
                // The item receives the result of shareParams.clone with its own scene, not the
                // dialog's shareParams object itself.
                item.executeShare(shareParams.clone(item.getScene()));
                // dismiss, unlike cancel, does not run the OnCancelListener, so a chosen item
                // never also reports onCancel to the share listener.
                dismiss();
            }
        });
        findViewById(ResUtils.getIdentifier("zenvovel_asdk_plugin_dialog_cancel_tv", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel runs the OnCancelListener set below, then closes the dialog.
                cancel();
            }
        });
        // The cancel view, back and a touch outside all end here.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                shareParams.getShareListener().onCancel();
            }
        });
    }

    /**
     * Feeds the grid one cell per share item, in list order.
     */
    private class ShareAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shareItems.size();
        }

        @Override
        public Object getItem(int position) {
            return shareItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a cell only when the grid has none to recycle; a recycled cell is refilled
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                                            .inflate(ResUtils.getIdentifier("zenvovel_asdk_plugin_item_share", "layout"), parent, false);
            }
            ImageView iv = convertView.findViewById(ResUtils.getIdentifier("zenvovel_asdk_plugin_item_share_iv", "id"));
            TextView tv = convertView.findViewById(ResUtils.getIdentifier("zenvovel_asdk_plugin_item_share_tv", "id"));
            ShareItem item = shareItems.get(position);
            tv.setText(item.getContent());
            // A drawable id is set only when it is positive, because 0 names no resource.
            if (item.getDrawableResId() > 0) {
                iv.setImageResource(item.getDrawableResId());
            }
            return convertView;
        }
    }
}
