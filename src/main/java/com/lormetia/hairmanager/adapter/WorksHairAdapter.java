/*
 * Lays out works two per row: row n shows items 2n and 2n+1, with the second set to null when the
 * list has an odd length. Rows are MyWorksView instances that receive this adapter, the full list
 * and the edit-mode flag. setEditMode changes that flag and then rebinds every row.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMWorksHairData;
import com.lormetia.hairmanager.control.MyWorksItemView;
import com.lormetia.hairmanager.control.MyWorksView;

import java.util.ArrayList;

public class WorksHairAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HMWorksHairData> works;
    private boolean editMode = false;

    public WorksHairAdapter(Context context, ArrayList<HMWorksHairData> works) {
        this.context = context;
        this.works = works;
    }

    // two works per row
    @Override
    public int getCount() {
        if (works.size() == 0) {
            return 0;
        }
        // Ceiling of size/2: 5 works give (5-1)/2+1 = 3 rows, and 4 works give 3/2+1 = 2.
        return (works.size() - 1) / 2 + 1;
    }

    public void setEditMode(boolean mode) {
        editMode = mode;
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

    private int spanCount = 1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyWorksView view;
        if (convertView == null) {
            view = MyWorksItemView.create(context);
        } else {
            view = (MyWorksView)convertView;
        }

        // For 5 works, row 2 takes index 4 and null, since 5 is not below 5; the last argument is
        // always null.
        view.bind(this, works, editMode, works.get(position * 2), position * 2 + 1 < works.size() ? works.get(position * 2 + 1) : null, null);
        return view;
    }
}
