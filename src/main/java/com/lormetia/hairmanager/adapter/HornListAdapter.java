/*
 * Feeds a list from a shared list of HMHornData. getView either reuses a recycled HornHolder or
 * builds one through HornHolderImpl, then binds the entry at that position. getCount and getItem
 * read the same list.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMHornData;
import com.lormetia.hairmanager.control.HornHolder;
import com.lormetia.hairmanager.control.HornHolderImpl;

import java.util.ArrayList;

/**
 * One row per horn entry, showing its title and time.
 */
public class HornListAdapter extends BaseAdapter {
    private ArrayList<HMHornData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HornListAdapter(Context context, ArrayList<HMHornData> items) {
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
        // The position serves as the id, so it does not follow an entry when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HornHolder view;

        if (convertView == null) {
            view = HornHolderImpl.build(context);
        } else {
            // Because BaseAdapter defaults to a single view type, recycled views are always
            // HornHolders built by this method, which makes the cast hold.
            view = (HornHolder) convertView;
        }

        // Binding happens on each call, so a recycled holder stops showing its old entry.
        view.bind(items.get(position));

        return view;
    }
}
