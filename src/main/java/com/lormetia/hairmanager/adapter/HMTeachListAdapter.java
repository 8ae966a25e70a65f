/*
 * Feeds a list of teaching articles from a shared list of HMTeachData. getView takes a recycled
 * TeachView, or creates one through TeachViewImpl, and binds the entry at the given position.
 * getCount and getItem read the same list.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMTeachData;
import com.lormetia.hairmanager.control.TeachView;
import com.lormetia.hairmanager.control.TeachViewImpl;

import java.util.ArrayList;

/**
 * One row per teaching article.
 */
public class HMTeachListAdapter extends BaseAdapter {
    private ArrayList<HMTeachData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HMTeachListAdapter(Context context, ArrayList<HMTeachData> items) {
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
        // The id equals the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeachView view;

        if (convertView == null) {
            view = TeachViewImpl.create(context);
        } else {
            // The cast holds because BaseAdapter defaults to one view type, so only views created
            // by this getView are recycled into it.
            view = (TeachView) convertView;
        }

        // Rebinding is unconditional, because a recycled view still carries its previous article.
        view.bind(items.get(position));

        return view;
    }
}
