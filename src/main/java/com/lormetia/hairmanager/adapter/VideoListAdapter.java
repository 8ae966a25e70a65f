/*
 * Supplies a list with one row per HMVideoListData in the caller's list. The list asks getCount
 * for the size, then calls getView for each visible position, which either makes a row view or
 * reuses the one handed back, and binds that position's video to it.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMVideoListData;
import com.lormetia.hairmanager.control.VideoListItemView;
import com.lormetia.hairmanager.control.VideoListItemViewImpl;

import java.util.ArrayList;

/**
 * One row per video.
 */
public class VideoListAdapter extends BaseAdapter {
    private ArrayList<HMVideoListData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public VideoListAdapter(Context context, ArrayList<HMVideoListData> items) {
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
        // The id is simply the position, so it moves to a different video when items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoListItemView view;

        // A null convertView means there is no row to recycle yet; otherwise it is a row this
        // method made earlier, which is why the cast holds.
        if (convertView == null) {
            view = VideoListItemViewImpl.create(context);
        } else {
            view = (VideoListItemView) convertView;
        }

        view.bindVideo(items.get(position));

        return view;
    }
}
