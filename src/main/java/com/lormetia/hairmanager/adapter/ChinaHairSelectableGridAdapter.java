/*
 * Lays out hair items three per row in a grid that can switch into an edit mode. Each
 * HairCollectHolder row gets the adapter, the full list, its row index, the edit flag and the
 * selected index, and chooses its own items from them.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.control.HairCollectHolder;
import com.lormetia.hairmanager.control.HairCollectHolderView;

import java.util.ArrayList;

public class ChinaHairSelectableGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HMChinaHairData> items;
    private boolean editMode = false;
    /**
     * Nothing in this class changes it, so every row receives 0.
     */
    private int selectedIndex = 0;

    public ChinaHairSelectableGridAdapter(Context context, ArrayList<HMChinaHairData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Uses the same ceil(n/3) row count, so 4 items give (4-1)/3+1 = 2 rows.
        return items.size() == 0 ? 0 : (items.size() - 1) / 3 + 1;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        // Redraws the visible rows so that the holders are rebound with the new flag.
        notifyDataSetChanged();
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
        HairCollectHolder hairHolder;

        if (convertView == null) {
            hairHolder = HairCollectHolderView.build(context);
        } else {
            hairHolder = (HairCollectHolder) convertView;
        }

        hairHolder.bindItems(this, items, position, editMode, selectedIndex);

        return hairHolder;
    }
}
