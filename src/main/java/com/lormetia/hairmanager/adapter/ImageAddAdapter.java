/*
 * Supplies one image cell per path in the list and, when editable, one trailing cell that acts as
 * an add slot. Cells are SelectImageHolderAlt views, reused through convertView. Each cell is
 * bound with either its path or null with the add flag set.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.SelectImageHolderAlt;
import com.lormetia.hairmanager.control.SelectImageHolderAltImpl;

import java.util.ArrayList;

public class ImageAddAdapter extends BaseAdapter {
    private ArrayList<String> items;
    private Context context;
    private boolean readOnly;

    public ImageAddAdapter(Context context, ArrayList<String> items, boolean readOnly){
        this.context = context;
        this.items = items;
        this.readOnly = readOnly;
    }

    @Override
    public int getCount() {
        // The extra slot exists only when editing is allowed, so 3 paths give 4 cells and the last
        // one is the add cell.
        return items.size() + (readOnly ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below items.size(), because the trailing add position has no
        // entry in the list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectImageHolderAlt holder;
        if (convertView == null) {
            holder = SelectImageHolderAltImpl.create(this.context);
        } else {
            holder = (SelectImageHolderAlt) convertView;
        }

        if (readOnly) {
            holder.bind(items.get(position), false);
        } else {
            // The last position equals items.size() and has no path, so it is bound as the add
            // cell with null.
            if (position == getCount() - 1) {
                holder.bind(null, true);
            } else {
                holder.bind(items.get(position), false);
            }
        }

        return holder;
    }
}
