package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMSerialRecordData;
import com.lormetia.hairmanager.control.MySerialView;
import com.lormetia.hairmanager.control.MySerialViewBuilder;

import java.util.ArrayList;

/**
 * Own VIP activation codes, numbered from 1; each row can show or mask its code.
 */
public class SerialRecordAdapter extends BaseAdapter {
    private ArrayList<HMSerialRecordData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public SerialRecordAdapter(Context context, ArrayList<HMSerialRecordData> items) {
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
        MySerialView view;

        if (convertView == null) {
            view = MySerialViewBuilder.build(context);
        } else {
            view = (MySerialView) convertView;
        }

        // Bound on every call, so a recycled view never shows the previous row's data.
        view.bind(items.get(position), position);

        return view;
    }
}
