package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMShowHairData;
import com.lormetia.hairmanager.control.HMShowHairView;
import com.lormetia.hairmanager.control.HMShowHairViewImpl;

import java.util.ArrayList;

/**
 * Staggered grid of works, one thumbnail cell per work, sized by the work's width and height.
 */
public class HairShowAdapter extends BaseAdapter {
    private ArrayList<HMShowHairData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HairShowAdapter(Context context, ArrayList<HMShowHairData> items) {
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
        HMShowHairView view;

        if (convertView == null) {
            view = HMShowHairViewImpl.create(context);
        } else {
            view = (HMShowHairView) convertView;
        }

        // Bound on every call, so a recycled view never shows the previous row's data.
        view.bind(items.get(position));

        return view;
    }
}
