package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.ClearHistoryItemInflater;
import com.lormetia.hairmanager.control.ClearHistoryItemView;

import java.util.ArrayList;

/**
 * Search history, one text row per entry. getItem returns the entry itself, which the history
 * list's item click reads.
 */
public class HMSearchHistoryAdapter extends BaseAdapter {
    private ArrayList<String> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HMSearchHistoryAdapter(Context context, ArrayList<String> items) {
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
        ClearHistoryItemView view;

        if (convertView == null) {
            view = ClearHistoryItemInflater.create(context);
        } else {
            view = (ClearHistoryItemView) convertView;
        }

        // Bound on every call, so a recycled view never shows the previous row's data.
        view.setMessage(items.get(position));

        return view;
    }
}
