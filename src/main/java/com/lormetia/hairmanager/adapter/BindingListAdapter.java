/*
 * Supplies bound-account rows to a list view from the caller's list, which is read afresh on each
 * call so no copy can go stale. A row view is built through BindingHolderBinding.build only when
 * the list offers no recycled view. In both cases bindBinding then fills it with the item at that
 * position.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMBindingData;
import com.lormetia.hairmanager.control.BindingHolderBinding;
import com.lormetia.hairmanager.control.BindingItemView;

import java.util.ArrayList;

/**
 * One row per bound account.
 */
public class BindingListAdapter extends BaseAdapter {
    private ArrayList<HMBindingData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public BindingListAdapter(Context context, ArrayList<HMBindingData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // With an empty list the count is zero and getView is never asked for a row.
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
        BindingItemView view;

        if (convertView == null) {
            view = BindingHolderBinding.build(context);
        } else {
            view = (BindingItemView) convertView;
        }

        view.bindBinding(items.get(position));

        return view;
    }
}
