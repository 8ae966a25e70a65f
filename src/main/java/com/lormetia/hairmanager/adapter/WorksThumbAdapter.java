/*
 * Shows one thumbnail per works photo, in list order. Each cell reuses or creates a
 * SelectModelHolder and shows the item's PhotoThumb.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMWorksHairData;
import com.lormetia.hairmanager.control.SelectModelHolder;
import com.lormetia.hairmanager.control.SelectModelHolderInflated;

import java.util.List;

public class WorksThumbAdapter extends BaseAdapter {
    private List<HMWorksHairData> items;
    /**
     * Package-private, unlike items; the holder factory receives it for each new cell.
     */
    Context context;

    public WorksThumbAdapter(Context context, List<HMWorksHairData> items) {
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
        SelectModelHolder view;

        if (convertView == null) {
            view = SelectModelHolderInflated.create(context);
        } else {
            view = (SelectModelHolder) convertView;
        }
        view.showImage(items.get(position).PhotoThumb);
        return view;
    }
}
