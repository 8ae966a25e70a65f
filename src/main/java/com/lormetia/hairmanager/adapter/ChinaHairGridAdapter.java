/*
 * Shows hair items three to a row. Each row is a DownHairHolder that receives the adapter, the
 * whole list and its row index, and picks its own items from them.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.control.DownHairHolder;
import com.lormetia.hairmanager.control.DownHairHolderInflated;

import java.util.ArrayList;

public class ChinaHairGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HMChinaHairData> items;

    public ChinaHairGridAdapter(Context c, ArrayList<HMChinaHairData> items) {
        this.context = c;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count is ceil(n/3): 7 items give (7-1)/3+1 = 3 rows, and an empty list gives 0.
        return items.size() == 0 ? 0 : (items.size() - 1) / 3 + 1;
    }

    @Override
    public Object getItem(int position) {
        // A row holds up to three items, so no single item backs a position and null is returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownHairHolder dhh;

        if (convertView == null) {
            dhh = DownHairHolderInflated.create(context);
        } else {
            dhh = (DownHairHolder) convertView;
        }

        dhh.bind(this, items, position);

        return dhh;
    }
}
