/*
 * Lists card records one per row, in list order. Each row is a CardRecordItemView, created when no
 * view is recycled and otherwise reused by casting, then bound to its record and its position.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMCardRecordData;
import com.lormetia.hairmanager.control.CardRecordItemInflater;
import com.lormetia.hairmanager.control.CardRecordItemView;

import java.util.ArrayList;

public class CardRecordAdapter extends BaseAdapter {
    private ArrayList<HMCardRecordData> items = new ArrayList<HMCardRecordData>();

    private Context context;

    public CardRecordAdapter(Context context, ArrayList<HMCardRecordData> items) {
        this.context = context;
        // Holds the caller's list rather than a copy, so the empty list from the field initializer
        // is dropped, and later changes to the list show up after notifyDataSetChanged.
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
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardRecordItemView view;

        if (convertView == null) {
            view = CardRecordItemInflater.create(context);
        } else {
            view = (CardRecordItemView) convertView;
        }

        view.bind(items.get(position), position);

        return view;
    }
}
