package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.HairMarkHolder;
import com.lormetia.hairmanager.control.HairMarkHolderImpl;

import java.util.ArrayList;

/**
 * Filter bar chips: one coloured tag per keyword (or search text). The background colours repeat
 * in order, so the chip at position 5 has the colour of position 0.
 */
public class KeywordAdapter extends BaseAdapter {
    private static final int[] COLORS = {0xffeb6573, 0xfff3a046, 0xff6cbf63, 0xff52a7e0, 0xff9b7fd1};

    private ArrayList<String> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public KeywordAdapter(Context context, ArrayList<String> items) {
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
        HairMarkHolder view;

        if (convertView == null) {
            view = HairMarkHolderImpl.build(context);
        } else {
            view = (HairMarkHolder) convertView;
        }

        view.bind(items.get(position), COLORS[position % COLORS.length]);

        return view;
    }
}
