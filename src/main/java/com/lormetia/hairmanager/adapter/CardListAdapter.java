/*
 * Turns a list of card number strings into grid cells, reading the caller's list directly on each
 * call. getView reuses a recycled cell when one is offered and builds a new one through
 * CardNumberHolderBinding.build otherwise. It then sets the number string at that position on the
 * cell.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.CardNumberHolder;
import com.lormetia.hairmanager.control.CardNumberHolderBinding;

import java.util.ArrayList;

/**
 * Grid of voucher card numbers, one cell per number.
 */
public class CardListAdapter extends BaseAdapter {
    private ArrayList<String> items;

    private Context context;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public CardListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0..size-1 makes ArrayList throw IndexOutOfBoundsException, which this
        // method passes on.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardNumberHolder view;

        if (convertView == null) {
            view = CardNumberHolderBinding.build(context);
        } else {
            // Only one view type is declared, so a recycled cell was built by this adapter and the
            // cast holds.
            view = (CardNumberHolder) convertView;
        }

        view.setNumber(items.get(position));

        return view;
    }
}
