package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbeto.bean.ImageAlbum;
import com.lormetia.hairmanager.control.SelectImageAlbumHolder;
import com.lormetia.hairmanager.control.SelectImageAlbumHolder_;

import java.util.ArrayList;

/**
 * Album list of the photo picker, one row per album (cover and name).
 */
public class AlbumListAdapter extends BaseAdapter {
    private ArrayList<ImageAlbum> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public AlbumListAdapter(Context context, ArrayList<ImageAlbum> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectImageAlbumHolder view;

        if (convertView == null) {
            view = SelectImageAlbumHolder_.create(context);
        } else {
            view = (SelectImageAlbumHolder) convertView;
        }

        // Bound on every call, so a recycled view never shows the previous row's data.
        view.bind(items.get(position));

        return view;
    }
}
