/*
 * Feeds the teaching category strip from a shared list of HMTeachTitleData. getView reuses or
 * creates a VideoTitleView through VideoTitleViewImpl and binds the entry at that position. Each
 * entry's selection state therefore shows on screen only when its row is bound again.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMTeachTitleData;
import com.lormetia.hairmanager.control.VideoTitleView;
import com.lormetia.hairmanager.control.VideoTitleViewImpl;

import java.util.ArrayList;

/**
 * Teaching category strip; each title shows its own bSelect state.
 */
public class HMTeachTitleAdapter extends BaseAdapter {
    private ArrayList<HMTeachTitleData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HMTeachTitleAdapter(Context context, ArrayList<HMTeachTitleData> items) {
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
        // Ids are positions and are not stable when titles are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoTitleView view;

        if (convertView == null) {
            view = VideoTitleViewImpl.create(context);
        } else {
            // A single view type, the BaseAdapter default, means only VideoTitleViews made here
            // come back, so the cast holds.
            view = (VideoTitleView) convertView;
        }

        // Each bind reads the entry at call time, so after changing which title is selected the
        // caller must call notifyDataSetChanged before rows show it.
        view.bind(items.get(position));

        return view;
    }
}
