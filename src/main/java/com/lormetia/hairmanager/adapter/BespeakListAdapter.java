/*
 * Feeds a list view with reservation rows, reading straight from the caller's list on every call.
 * When no recycled view is offered, getView creates a row through BespeakListHolder.build,
 * otherwise it reuses the recycled one. It then binds the item at that position, so a recycled row
 * always shows its new item's data.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMBespeakListData;
import com.lormetia.hairmanager.control.BespeakListHolder;
import com.lormetia.hairmanager.control.BespeakListItemView;

import java.util.ArrayList;

/**
 * One row per reservation of the customer, in list order.
 */
public class BespeakListAdapter extends BaseAdapter {
    private ArrayList<HMBespeakListData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public BespeakListAdapter(Context context, ArrayList<HMBespeakListData> items) {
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
        // The id is just the index, so it is not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BespeakListItemView view;

        if (convertView == null) {
            view = BespeakListHolder.build(context);
        } else {
            // The cast holds because this adapter keeps BaseAdapter's default single view type, so
            // any recycled view is one it built itself.
            view = (BespeakListItemView) convertView;
        }

        view.bindData(items.get(position));

        return view;
    }
}
