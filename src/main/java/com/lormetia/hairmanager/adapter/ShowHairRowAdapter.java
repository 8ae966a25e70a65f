/*
 * Shows hair entries two per row. Row p binds items 2p and 2p+1, with null for a missing second
 * slot.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMShowHairData;
import com.lormetia.hairmanager.control.HairPairItemView;
import com.lormetia.hairmanager.control.HairPairItemViewImpl;

import java.util.ArrayList;

public class ShowHairRowAdapter extends BaseAdapter {
    private ArrayList<HMShowHairData> items;
    private Context context;

    public ShowHairRowAdapter(Context context, ArrayList<HMShowHairData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // At least one row is reported even for an empty list, and that row binds null on both
        // sides; 3 items give (3-1)/2+1 = 2 rows.
        return Math.max(1, (items.size() - 1) / 2 + 1);
    }

    @Override
    public Object getItem(int position) {
        // Returns the left item of the row's pair.
        return items.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HairPairItemView view;

        if (convertView == null) {
            view = HairPairItemViewImpl.create(context);
        } else {
            view = (HairPairItemView) convertView;
        }

        view.bindHairs(items.size() > 0 ? items.get(position * 2) : null,
                items.size() > position * 2 + 1 ? items.get(position * 2 + 1) : null);

        return view;
    }
}
