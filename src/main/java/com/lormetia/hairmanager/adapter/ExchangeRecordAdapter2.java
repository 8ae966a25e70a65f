/*
 * Shows exchange records in a list view, one row per entry of the caller's list. It holds the same
 * record type as ExchangeRecordAdapter but builds its rows as SerialHolder through
 * SerialHolderInflated.create. getView reuses a recycled row when one is given and binds each row
 * with its record and index.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMExchangeRecordData;
import com.lormetia.hairmanager.control.SerialHolder;
import com.lormetia.hairmanager.control.SerialHolderInflated;

import java.util.ArrayList;

/**
 * Voucher card records (收/支); tapping a row's detail opens the record's web page.
 */
public class ExchangeRecordAdapter2 extends BaseAdapter {
    private ArrayList<HMExchangeRecordData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public ExchangeRecordAdapter2(Context context, ArrayList<HMExchangeRecordData> items) {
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
        // The index doubles as the id, so ids only stay meaningful until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SerialHolder view;

        if (convertView == null) {
            view = SerialHolderInflated.create(context);
        } else {
            view = (SerialHolder) convertView;
        }

        view.bind(items.get(position), position);

        return view;
    }
}
