package com.lormetia.hairmanager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.activity.HMFollowActivity;
import com.lormetia.hairmanager.bean.HMHairManData;
import com.lormetia.hairmanager.control.FollowHolder;
import com.lormetia.hairmanager.control.FollowHolderInflater;

import java.util.ArrayList;

/**
 * Followed hairdressers, one row each. Every row is bound with the activity, whose follow count
 * the row's follow button updates.
 */
public class HairManListAdapter extends BaseAdapter {
    private ArrayList<HMHairManData> items;

    private HMFollowActivity activity;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HairManListAdapter(HMFollowActivity activity, ArrayList<HMHairManData> items) {
        this.activity = activity;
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
        FollowHolder view;

        if (convertView == null) {
            view = FollowHolderInflater.create(activity);
        } else {
            view = (FollowHolder) convertView;
        }

        view.bind(activity, items.get(position));

        return view;
    }
}
