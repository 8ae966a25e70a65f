package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMChatData;
import com.lormetia.hairmanager.control.ChatMessageInflater;
import com.lormetia.hairmanager.control.ChatMessageView;

import java.util.ArrayList;

/**
 * Chat messages with one other user. Every row gets that user's id, which the other side's avatar
 * opens.
 */
public class MessageAdapter extends BaseAdapter {
    private ArrayList<HMChatData> items;

    private Context context;

    private String chatId;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public MessageAdapter(Context context, ArrayList<HMChatData> items, String chatId) {
        this.context = context;
        this.items = items;
        this.chatId = chatId;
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
        ChatMessageView view;

        if (convertView == null) {
            view = ChatMessageInflater.create(context);
        } else {
            view = (ChatMessageView) convertView;
        }

        view.bind(items.get(position), chatId);

        return view;
    }
}
