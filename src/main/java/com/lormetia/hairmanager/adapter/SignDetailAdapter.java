/*
 * Feeds a list from a shared list of HMSignDetailData. getView reuses a recycled CreditsHolder or
 * creates one through CreditsHolderInflated, then binds the entry at that position. getCount and
 * getItem read the same list.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMSignDetailData;
import com.lormetia.hairmanager.control.CreditsHolder;
import com.lormetia.hairmanager.control.CreditsHolderInflated;

import java.util.ArrayList;

/**
 * One row per sign-in credit entry.
 */
public class SignDetailAdapter extends BaseAdapter {
    private ArrayList<HMSignDetailData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public SignDetailAdapter(Context context, ArrayList<HMSignDetailData> items) {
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
        // The id is the position, so it is not stable when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditsHolder view;

        if (convertView == null) {
            view = CreditsHolderInflated.create(context);
        } else {
            // BaseAdapter's default single view type means recycled views are CreditsHolders made
            // by this method, which the cast relies on.
            view = (CreditsHolder) convertView;
        }

        // The entry is bound on each call, so a recycled row shows the current position's credit
        // and not an old one.
        view.bind(items.get(position));

        return view;
    }
}
