/*
 * Feeds a conversation list from a shared list of HMMessageData. getView reuses a recycled row
 * when the list offers one, or creates one through MessageItemBuilder, and binds the entry at that
 * position. getCount and getItem read the same list.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMMessageData;
import com.lormetia.hairmanager.control.MessageHolder;
import com.lormetia.hairmanager.control.MessageItemBuilder;

import java.util.ArrayList;

/**
 * One row per conversation, with its last message and unread count.
 */
public class HMMessageAdapter extends BaseAdapter {
    private ArrayList<HMMessageData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HMMessageAdapter(Context context, ArrayList<HMMessageData> items) {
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
        // Positions double as ids, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageHolder view;

        if (convertView == null) {
            view = MessageItemBuilder.build(context);
        } else {
            // The unchecked cast relies on BaseAdapter's default single view type, so the only
            // rows that come back are ones this method built.
            view = (MessageHolder) convertView;
        }

        // A recycled row is rebound here, otherwise it would keep showing an earlier conversation.
        view.bind(items.get(position));

        return view;
    }
}
