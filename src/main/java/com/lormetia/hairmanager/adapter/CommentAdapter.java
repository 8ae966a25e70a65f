/*
 * Shows comments in a list view, one row per entry of the caller's list. getView builds a row
 * through CommentItemHolderView.build only when no view is offered for recycling, and otherwise
 * reuses the offered one. It always binds the comment at that position, so no row keeps data from
 * its previous item.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMCommentData;
import com.lormetia.hairmanager.control.CommentItemHolder;
import com.lormetia.hairmanager.control.CommentItemHolderView;

import java.util.ArrayList;

/**
 * One row per comment.
 */
public class CommentAdapter extends BaseAdapter {
    private ArrayList<HMCommentData> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public CommentAdapter(Context context, ArrayList<HMCommentData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list is never checked for null, so a null list makes this call throw
        // NullPointerException.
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
        CommentItemHolder view;

        if (convertView == null) {
            view = CommentItemHolderView.build(context);
        } else {
            view = (CommentItemHolder) convertView;
        }

        view.bind(items.get(position));

        return view;
    }
}
