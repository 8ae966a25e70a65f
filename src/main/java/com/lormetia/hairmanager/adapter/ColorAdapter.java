/*
 * Backs a grid of colour images with a list of strings held by reference. getView takes a recycled
 * cell if given one or builds one through ColorResultHolderView.build. It then hands the cell the
 * string at that position through setImage, so a reused cell is always given the current entry's
 * string.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.ColorResultHolder;
import com.lormetia.hairmanager.control.ColorResultHolderView;

import java.util.ArrayList;

/**
 * Grid of recommended colours, one square asset image (Question/imgs/) per entry.
 */
public class ColorAdapter extends BaseAdapter {
    private ArrayList<String> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public ColorAdapter(Context context, ArrayList<String> items) {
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
        // Ids equal positions, so an entry's id changes whenever an earlier entry is removed or
        // inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorResultHolder view;

        if (convertView == null) {
            view = ColorResultHolderView.build(context);
        } else {
            view = (ColorResultHolder) convertView;
        }

        view.setImage(items.get(position));

        return view;
    }
}
