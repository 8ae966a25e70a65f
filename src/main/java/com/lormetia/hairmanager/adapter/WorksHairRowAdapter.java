/*
 * Lays out works photos three per row, with an edit mode and a list type. Each ChinaHairHolder row
 * is first given the adapter's listType, then the adapter, the full list, its row index and the
 * edit flag, and picks its own photos from them.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMWorksHairData;
import com.lormetia.hairmanager.control.ChinaHairHolder;
import com.lormetia.hairmanager.control.ChinaHairHolderBinding;

import java.util.ArrayList;

public class WorksHairRowAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HMWorksHairData> items;
    /**
     * Starts false; setEditMode changes it and redraws the rows.
     */
    private boolean editMode;
    // the holders' listType: 0 deleting un-stars the photo, 1 deletes the user's own photo
    private int listType;

    public WorksHairRowAdapter(Context context, ArrayList<HMWorksHairData> items, int listType) {
        this.context = context;
        this.items = items;
        this.listType = listType;
    }

    @Override
    public int getCount() {
        // The row count is ceil(n/3): 6 items give 2 rows and 7 give 3.
        return items.size() == 0 ? 0 : (items.size() - 1) / 3 + 1;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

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
        ChinaHairHolder view;

        if (convertView == null) {
            view = ChinaHairHolderBinding.build(context);
        } else {
            view = (ChinaHairHolder) convertView;
        }

        // Set before setData so the holder has the type while binding, and set on every bind
        // because the field lives on the recycled view.
        view.listType = listType;
        view.setData(this, items, position, editMode);

        return view;
    }
}
