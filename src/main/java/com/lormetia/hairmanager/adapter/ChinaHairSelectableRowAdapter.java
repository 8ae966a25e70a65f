/*
 * Pairs hair items two per row. Row p binds items 2p and 2p+1, and passes null for the second slot
 * when the list has an odd length.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.control.ChinaHairItemInflater;
import com.lormetia.hairmanager.control.ChinaHairItemView;

import java.util.ArrayList;

public class ChinaHairSelectableRowAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HMChinaHairData> items;
    private boolean editMode = false;
    private int selectedIndex = 0;

    public ChinaHairSelectableRowAdapter(Context context, ArrayList<HMChinaHairData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count is ceil(n/2): 5 items give (5-1)/2+1 = 3 rows, and 0 items give 0.
        return items.size() == 0 ? 0 : (items.size() - 1) / 2 + 1;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChinaHairItemView view;

        if (convertView == null) {
            view = ChinaHairItemInflater.create(context);
        } else {
            view = (ChinaHairItemView) convertView;
        }

        // Example with 5 items: row 2 binds item 4 and null, because a size of 5 is not greater
        // than 2*2+1 = 5.
        view.bind(items.size() > 0 ? items.get(position * 2) : null,
                items.size() > position * 2 + 1 ? items.get(position * 2 + 1) : null);

        return view;
    }
}
