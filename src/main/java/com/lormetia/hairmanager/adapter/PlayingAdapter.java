/*
 * Feeds a list of activities from a shared list of HMPlayingData. getView reuses a recycled
 * PlayingItemView or creates one through PlayingItemViewImpl, then binds the entry at that
 * position. getCount and getItem read the same list.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMPlayingData;
import com.lormetia.hairmanager.control.PlayingItemView;
import com.lormetia.hairmanager.control.PlayingItemViewImpl;

import java.util.ArrayList;

/**
 * One row per activity: image, title and introduction.
 */
public class PlayingAdapter extends BaseAdapter {
    private ArrayList<HMPlayingData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public PlayingAdapter(Context context, ArrayList<HMPlayingData> items) {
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
        // Ids are plain positions and do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayingItemView view;

        if (convertView == null) {
            view = PlayingItemViewImpl.create(context);
        } else {
            // Only one view type is declared, the BaseAdapter default, so recycled views are
            // PlayingItemViews from this method and the cast holds.
            view = (PlayingItemView) convertView;
        }

        // Rebinding on every call replaces whatever activity a recycled row showed before.
        view.bind(items.get(position));

        return view;
    }
}
