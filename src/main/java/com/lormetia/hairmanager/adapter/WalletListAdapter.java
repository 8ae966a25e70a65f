/*
 * Shows one row per HMWalletlData in the caller's list. getCount reports the size, and getView
 * builds or recycles a row view and binds that entry, so rows match the list's order.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMWalletlData;
import com.lormetia.hairmanager.control.WalletItemView;
import com.lormetia.hairmanager.control.WalletItemViewImpl;

import java.util.ArrayList;

/**
 * One row per wallet entry (返现 or 支出).
 */
public class WalletListAdapter extends BaseAdapter {
    private ArrayList<HMWalletlData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public WalletListAdapter(Context context, ArrayList<HMWalletlData> items) {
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
        // The id is the position itself, so the same entry gets another id after items before it
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletItemView view;

        if (convertView == null) {
            view = WalletItemViewImpl.create(context);
        } else {
            view = (WalletItemView) convertView;
        }

        // Every call rebinds, including on a recycled row, so no data from the entry it last
        // showed is left on screen.
        view.bindWallet(items.get(position));

        return view;
    }
}
