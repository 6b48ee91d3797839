/*
 * Shows a cancelable dialog listing GridItem entries in a grid; tapping an entry runs that item's
 * callback with the dialog's state string and then dismisses the dialog. Callers set the state
 * through setState before the tap, subclasses supply the title by overriding getTitle, and show()
 * resizes the window width each time it is displayed.
 */
package com.zenvovel.asdk.function.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.util.ResUtils;

import java.util.List;

public class GridDialog extends Dialog {
    
    /**
     * Passed unchanged to the tapped item's callback; stays null if setState is never called.
     */
    private String           state;
    private Context          context;
    private GridView         gridView;
    private GridAdapter      gridAdapter;
    private List<GridItem>   gridItems;
    private TextView         titleTv;
    
    
    public GridDialog(Context context, List<GridItem> gridItems) {
        super(context, ResUtils.getIdentifier("zenvovel_asdk_dialog_style", "style"));
        this.context = context;
        this.gridItems = gridItems;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getIdentifier("zenvovel_asdk_plugin_dialog_grid_layout", "layout"));
        setCancelable(true);
        titleTv = findViewById(ResUtils.getIdentifier("zenvovel_asdk_plugin_dialog_grid_title_tv", "id"));
        gridView = findViewById(ResUtils.getIdentifier("zenvovel_asdk_plugin_dialog_bind_login_gv", "id"));
        // getTitle is called during onCreate, so a subclass override decides the text when the
        // dialog is first created.
        titleTv.setText(getTitle());
        gridAdapter = new GridAdapter(context, gridItems);
        gridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows, so it picks the tapped
                // item; its callback runs before the dialog is dismissed.
                gridItems.get(position).executeCallback(state);
                dismiss();
            }
        });
    }
    
    @Override
    public void show() {
        // Width is taken as 80% of the current display width on every show, e.g. a 1080-pixel
        // display gives (int) 864.0 = 864 pixels; height is left as the window has it.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }
    
    protected String getTitle() {
        return "Zenvovel Default Dialog";
    }
    
    /**
     * Returns this so it chains with show(), e.g. setState(s).show(); a later call replaces the
     * earlier state.
     */
    public GridDialog setState(String state){
        this.state = state;
        return this;
    }
}
