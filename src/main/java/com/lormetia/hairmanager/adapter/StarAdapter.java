package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.ColorResultView;
import com.lormetia.hairmanager.control.ColorResultViewImpl;

import java.util.ArrayList;

/**
 * Grid of reference star pictures, one fixed-size asset image (Question/imgs/) per entry.
 */
public class StarAdapter extends BaseAdapter {
    private ArrayList<String> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public StarAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
        ColorResultView view;

        if (convertView == null) {
            view = ColorResultViewImpl.create(context);
        } else {
            view = (ColorResultView) convertView;
        }

        // Bound on every call, so a recycled view never shows the previous row's data.
        view.setImagePath(items.get(position));

        return view;
    }
}
