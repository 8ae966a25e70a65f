/*
 * Feeds a list view from a shared list of HMHairCandoData entries. getCount and getItem read that
 * list directly, and getView reuses a recycled row or builds one through
 * HairCandoDetailHolderInflater, then binds the entry at the requested position.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMHairCandoData;
import com.lormetia.hairmanager.control.HairCandoDetailHolder;
import com.lormetia.hairmanager.control.HairCandoDetailHolderInflater;

import java.util.ArrayList;

/**
 * One row per "can do" entry of a hairstyle.
 */
public class HMHairCandoAdapter extends BaseAdapter {
    private ArrayList<HMHairCandoData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HMHairCandoAdapter(Context context, ArrayList<HMHairCandoData> items) {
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
        // The id is only the position, so an entry's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HairCandoDetailHolder view;

        if (convertView == null) {
            view = HairCandoDetailHolderInflater.create(context);
        } else {
            // BaseAdapter defaults to a single view type, so the list only passes back rows this
            // getView returned and the unchecked cast holds.
            view = (HairCandoDetailHolder) convertView;
        }

        // Binding runs on every call, reused row or not, because a recycled row still shows
        // whatever entry it was last bound to.
        view.bind(items.get(position));

        return view;
    }
}
