/*
 * Feeds a list view with one customer's bills, read directly from the caller's list. getView
 * builds a BuyListHolder through BuyListHolderBinding.build when no recycled view is given and
 * otherwise reuses it. It then calls setData with the bill at that position.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMBuyListData;
import com.lormetia.hairmanager.control.BuyListHolder;
import com.lormetia.hairmanager.control.BuyListHolderBinding;

import java.util.ArrayList;

/**
 * Bills of one customer: time, items and amount per row.
 */
public class HMBuyListAdapter extends BaseAdapter {
    private ArrayList<HMBuyListData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HMBuyListAdapter(Context context, ArrayList<HMBuyListData> items) {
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
        BuyListHolder view;

        if (convertView == null) {
            view = BuyListHolderBinding.build(context);
        } else {
            view = (BuyListHolder) convertView;
        }

        // Setting the data on every call, reused view or not, is what stops a recycled row from
        // showing an earlier bill.
        view.setData(items.get(position));

        return view;
    }
}
