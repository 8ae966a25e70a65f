/*
 * Shows image paths in a list, optionally followed by one extra "add" cell. When hideAddItem is
 * false the count grows by one and the last position binds null with the add flag set; every other
 * position binds its own path.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.SelectImageHolder;
import com.lormetia.hairmanager.control.SelectImageHolderImpl;

import java.util.ArrayList;

public class ImageListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;
    private boolean hideAddItem;

    public ImageListAdapter(Context context, ArrayList<String> items, boolean hideAddItem) {
        this.context = context;
        this.items = items;
        this.hideAddItem = hideAddItem;
    }

    @Override
    public int getCount() {
        // Example: 3 images with the add cell shown give 4 cells, and position 3 is the add cell.
        return items.size() + (hideAddItem ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectImageHolder view;

        if (convertView == null) {
            view = SelectImageHolderImpl.create(context);
        } else {
            view = (SelectImageHolder) convertView;
        }

        if (hideAddItem) {
            view.bind(items.get(position), false);
        } else {
            // the last cell is the "add" item
            if (position == getCount() - 1) {
                view.bind(null, true);
            } else {
                view.bind(items.get(position), false);
            }
        }

        return view;
    }
}
