/*
 * Shows bound child accounts in a list view, one row per entry in the caller's list. getView
 * reuses a recycled BindingChildItemView or makes one through BindingChildHolder.create, then
 * binds the account at that position. The item type is the same as BindingListAdapter's; only the
 * row view differs.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMBindingData;
import com.lormetia.hairmanager.control.BindingChildHolder;
import com.lormetia.hairmanager.control.BindingChildItemView;

import java.util.ArrayList;

/**
 * One row per bound child account, with its type label.
 */
public class HMBindingAdapter extends BaseAdapter {
    private ArrayList<HMBindingData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HMBindingAdapter(Context context, ArrayList<HMBindingData> items) {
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
        BindingChildItemView view;

        if (convertView == null) {
            view = BindingChildHolder.create(context);
        } else {
            // The default single view type means every recycled view came from this adapter, so
            // this cast holds.
            view = (BindingChildItemView) convertView;
        }

        view.bind(items.get(position));

        return view;
    }
}
