package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMShareIconData;
import com.lormetia.hairmanager.control.ShareHolder;
import com.lormetia.hairmanager.control.ShareHolder_;

import java.util.ArrayList;

/**
 * Grid of share targets, one icon and name per entry, in list order. HMShareDialog indexes the
 * same list with the clicked position.
 */
public class ShareIconAdapter extends BaseAdapter {
    private ArrayList<HMShareIconData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public ShareIconAdapter(Context context, ArrayList<HMShareIconData> items) {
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
        ShareHolder view;

        if (convertView == null) {
            view = ShareHolder_.create(context);
        } else {
            view = (ShareHolder) convertView;
        }

        // Bound on every call, so a recycled view never shows the previous row's data.
        view.bind(items.get(position));

        return view;
    }
}
