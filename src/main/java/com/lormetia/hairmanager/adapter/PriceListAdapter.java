/*
 * Lists one PreviewPriceHolder row per HMPriceData, recycling views when the list offers one. Each
 * row is bound with the whole price list and its own index, and the holder picks its entry.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMPriceData;
import com.lormetia.hairmanager.control.PreviewPriceHolder;
import com.lormetia.hairmanager.control.PreviewPriceHolderImpl;

import java.util.ArrayList;

public class PriceListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HMPriceData> prices;

    public PriceListAdapter(Context context, ArrayList<HMPriceData> prices) {
        this.context = context;
        this.prices = prices;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are all 0, so they are declared unstable.
        return false;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PreviewPriceHolder preview;
        if (convertView == null) {
            preview = PreviewPriceHolderImpl.create(context);
        } else {
            preview = (PreviewPriceHolder)convertView;
        }

        // Passes the list and the index, not the single element.
        preview.bindGroup(prices, i);

        return preview;
    }
}
