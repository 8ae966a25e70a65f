/*
 * Lists image items behind a leading special cell. Position 0 binds no image with the special flag
 * set, and position p binds item p-1, so the count is one more than the list size and never below
 * 1. Every cell also receives the labels array and the activity.
 */
package com.lormetia.hairmanager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbeto.bean.ImageItem;
import com.lormetia.hairmanager.activity.HMSelectWorksImageActivity;
import com.lormetia.hairmanager.control.SelectWorksImageHolder;
import com.lormetia.hairmanager.control.SelectWorksImageHolder_;

import java.util.ArrayList;

public class SelectWorksImageAdapter extends BaseAdapter {

    private HMSelectWorksImageActivity activity;
    private ArrayList<ImageItem> items = new ArrayList<ImageItem>();
    private String[] labels;

    public SelectWorksImageAdapter(HMSelectWorksImageActivity activity, ArrayList<ImageItem> items, String[] labels) {
        this.activity = activity;
        this.items = items;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Example: position 1 maps to items[0], and position 0 has no image behind it.
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectWorksImageHolder view;

        if (convertView == null) {
            view = SelectWorksImageHolder_.create(activity);
        } else {
            view = (SelectWorksImageHolder) convertView;
        }

        // the first cell is a special item, the images follow it
        if (position == 0) {
            view.bind(null, labels, activity, true);
        } else {
            view.bind(items.get(position - 1), labels, activity, false);
        }

        return view;
    }
}
