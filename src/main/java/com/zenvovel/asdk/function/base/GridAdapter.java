/*
 * Feeds a list of GridItem entries to a grid, one cell per item, each showing the item's text and
 * an optional image, using a layout and view ids looked up by name at run time. Cells are reused
 * through a Holder kept in the view's tag, so the two child views are looked up only once per
 * inflated cell.
 */
package com.zenvovel.asdk.function.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.util.ResUtils;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    
    /**
     * Kept by reference, so later changes the caller makes to the same list show up the next time
     * the grid asks for its count and views.
     */
    private List<GridItem> list;
    private Context        context;
    
    public GridAdapter(Context context, List<GridItem> items) {
        this.context = context;
        list = items;
    }
    
    @Override
    public int getCount() {
        return list.size();
    }
    
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The position doubles as the id; GridDialog's click handler indexes the list by position
        // and ignores this id.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means there is no cell to reuse, so one is inflated with the parent
        // given for layout params but not attached, leaving the grid to add it.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context)
                                        .inflate(ResUtils.getIdentifier("zenvovel_asdk_plugin_grid_item", "layout"), parent, false);
            holder.iv = convertView.findViewById(ResUtils.getIdentifier("zenvovel_asdk_plugin_grid_item_iv", "id"));
            holder.tv = convertView.findViewById(ResUtils.getIdentifier("zenvovel_asdk_plugin_grid_item_tv", "id"));
            convertView.setTag(holder);
        } else {
            // A reused view carries the Holder set when this adapter inflated it.
            holder = (Holder) convertView.getTag();
        }
        GridItem item = list.get(position);
        holder.tv.setText(item.getContent());
        // Ids of 0 or less clear the image, so a recycled cell does not keep its earlier image.
        if (item.getDrawableResId() > 0) {
            holder.iv.setImageResource(item.getDrawableResId());
        } else {
            holder.iv.setImageDrawable(null);
        }
        return convertView;
    }
    
    private class Holder {
        ImageView iv;
        TextView  tv;
    }
}
