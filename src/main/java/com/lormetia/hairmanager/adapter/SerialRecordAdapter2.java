/*
 * Lists serial records one per row. Each row is a MySerialHolder, created through the binding
 * factory when nothing is recycled and otherwise reused by casting, then handed its record and its
 * position.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMSerialRecordData;
import com.lormetia.hairmanager.control.MySerialHolder;
import com.lormetia.hairmanager.control.MySerialHolderBinding;

import java.util.ArrayList;

public class SerialRecordAdapter2 extends BaseAdapter {
    private ArrayList<HMSerialRecordData> items = new ArrayList<HMSerialRecordData>();

    private Context context;

    public SerialRecordAdapter2(Context context, ArrayList<HMSerialRecordData> items) {
        this.context = context;
        // Holds the caller's list rather than a copy, so the empty list from the field initializer
        // is dropped.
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
        MySerialHolder holder;

        if (convertView == null) {
            holder = MySerialHolderBinding.build(context);
        } else {
            holder = (MySerialHolder) convertView;
        }

        holder.setData(items.get(position), position);

        return holder;
    }
}
