/*
 * Feeds the template list from a shared list of HMPlantData. getView reuses a recycled
 * VisitItemView or creates one through VisitItemViewImpl, then hands it only the content string of
 * the entry at that position.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMPlantData;
import com.lormetia.hairmanager.control.VisitItemView;
import com.lormetia.hairmanager.control.VisitItemViewImpl;

import java.util.ArrayList;

/**
 * Message templates, one row showing each template's content.
 */
public class PlantListAdapter extends BaseAdapter {
    private ArrayList<HMPlantData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public PlantListAdapter(Context context, ArrayList<HMPlantData> items) {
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
        // The position is returned as the id, so ids change whenever templates are added, removed
        // or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitItemView view;

        if (convertView == null) {
            view = VisitItemViewImpl.create(context);
        } else {
            // The cast relies on BaseAdapter's default single view type, so every recycled view
            // came from this adapter.
            view = (VisitItemView) convertView;
        }

        // Only the content field is passed on, not the whole entry, so a null content reaches
        // bindContent unchanged.
        view.bindContent(items.get(position).content);

        return view;
    }
}
