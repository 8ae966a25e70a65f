package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMBuyListData;
import com.lormetia.hairmanager.control.OrderItemView;
import com.lormetia.hairmanager.control.OrderItemViewImpl;

import java.util.ArrayList;

/**
 * Bills of all customers for a period. Each row also shows the customer's name and the pay type.
 */
public class BuyListAdapter extends BaseAdapter {
    private ArrayList<HMBuyListData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public BuyListAdapter(Context context, ArrayList<HMBuyListData> items) {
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
        OrderItemView view;

        if (convertView == null) {
            view = OrderItemViewImpl.create(context);
        } else {
            view = (OrderItemView) convertView;
        }

        // Bound on every call, so a recycled view never shows the previous row's data.
        view.bind(items.get(position));

        return view;
    }
}
