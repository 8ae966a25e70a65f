/*
 * Lists the customer's visits as rows, one per HMVisitListData in the caller's list. getCount
 * sizes the list, and getView turns each position into a row view, recycled when the list offers
 * one, bound to that visit.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMVisitListData;
import com.lormetia.hairmanager.control.VisitListItemView;
import com.lormetia.hairmanager.control.VisitListItemViewImpl;

import java.util.ArrayList;

/**
 * One row per visit record of the customer.
 */
public class VisitListAdapter extends BaseAdapter {
    private ArrayList<HMVisitListData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public VisitListAdapter(Context context, ArrayList<HMVisitListData> items) {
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
        // The id equals the position, so it names a different visit once the list's order or
        // contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitListItemView view;

        // The first pass over a position makes a new row view; a recycled convertView is a row
        // this adapter made earlier, so casting it is sound.
        if (convertView == null) {
            view = VisitListItemViewImpl.create(context);
        } else {
            view = (VisitListItemView) convertView;
        }

        view.bindVisit(items.get(position));

        return view;
    }
}
