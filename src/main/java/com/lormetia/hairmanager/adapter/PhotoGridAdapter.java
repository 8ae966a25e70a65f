/*
 * Shows up to six salon photo cells: one per path plus a trailing empty cell for adding, capped at
 * six in total. Each cell is a newly created SalonImageHolder. It is bound with its path, or with
 * null past the end of the list, together with its position.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.SalonImageHolder;
import com.lormetia.hairmanager.control.SalonImageHolderImpl;

import java.util.ArrayList;

//图片适配器
public class PhotoGridAdapter extends BaseAdapter {
    private ArrayList<String> items;
    private Context context;

    public PhotoGridAdapter(Context context, ArrayList<String> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Examples: 2 paths give 3 cells, and 5 paths give 6 with position 5 empty. With 6 paths
        // all six cells show photos and no empty cell remains.
        return Math.min(6, items.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SalonImageHolder holder = SalonImageHolderImpl.create(context);
        // Positions at or beyond items.size() get null, which marks the empty add cell.
        holder.bind(items.size() > position ? items.get(position) : null, position);
        return holder;
    }
}
