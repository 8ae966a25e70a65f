package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMHairSortData;
import com.lormetia.hairmanager.control.HairSortHolder;
import com.lormetia.hairmanager.control.HairSortHolderImpl;

import java.util.ArrayList;

/**
 * Grid of stored hairstyles, each with a delete button. Every cell gets the list, its position and
 * this adapter, because a delete removes the entry from the list and notifies the adapter.
 */
public class HairSortAdapter extends BaseAdapter {
    private ArrayList<HMHairSortData> items;

    private Context context;

    public HairSortAdapter(Context context, ArrayList<HMHairSortData> items) {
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
        HairSortHolder view;

        if (convertView == null) {
            view = HairSortHolderImpl.build(context);
        } else {
            view = (HairSortHolder) convertView;
        }

        // Rebound on every call, so after a delete each cell holds its new position.
        view.bind(items, position, this);

        return view;
    }
}
