/*
 * Feeds the invited-user list from a shared list of HMInviteData. getView reuses a recycled
 * InviteHolder or builds one with InviteHolderImpl, then binds the entry at that position.
 * getCount and getItem read the same list.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMInviteData;
import com.lormetia.hairmanager.control.InviteHolder;
import com.lormetia.hairmanager.control.InviteHolderImpl;

import java.util.ArrayList;

/**
 * One row per invited user.
 */
public class InviteListAdapter extends BaseAdapter {
    private ArrayList<HMInviteData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public InviteListAdapter(Context context, ArrayList<HMInviteData> items) {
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
        // The id is the position, so it is not tied to a particular invited user.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteHolder view;

        if (convertView == null) {
            view = InviteHolderImpl.build(context);
        } else {
            // With BaseAdapter's default single view type, only InviteHolders made here are passed
            // back, so the cast holds.
            view = (InviteHolder) convertView;
        }

        // Recycled rows are rebound here so they stop showing the user they displayed before.
        view.bind(items.get(position));

        return view;
    }
}
