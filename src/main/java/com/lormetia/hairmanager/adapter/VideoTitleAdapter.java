/*
 * Feeds the category strip one view per HMVideoTitleData in the caller's list. getCount gives the
 * number of titles, and getView makes or reuses a title view and binds that position's data. So
 * the strip shows whatever the list holds the next time it is redrawn.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMVideoTitleData;
import com.lormetia.hairmanager.control.VideoTitleItemView;
import com.lormetia.hairmanager.control.VideoTitleItemViewImpl;

import java.util.ArrayList;

/**
 * Video category strip; each title shows its own bSelect state.
 */
public class VideoTitleAdapter extends BaseAdapter {
    private ArrayList<HMVideoTitleData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public VideoTitleAdapter(Context context, ArrayList<HMVideoTitleData> items) {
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
        // The position doubles as the id, so a title's id changes if titles before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoTitleItemView view;

        if (convertView == null) {
            view = VideoTitleItemViewImpl.create(context);
        } else {
            view = (VideoTitleItemView) convertView;
        }

        // Binding runs on reused views too, so a recycled view shows this position's title instead
        // of the one it last held.
        view.bindTitle(items.get(position));

        return view;
    }
}
