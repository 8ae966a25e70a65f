/*
 * Adapts two caller-owned parallel lists to grid cells: the count and getItem come from cardList
 * alone, and getView gives each cell its code together with the flag at the same position, reusing
 * a recycled cell when the grid offers one.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.SerialNumberHolder;
import com.lormetia.hairmanager.control.SerialNumberHolder_;

import java.util.ArrayList;

/**
 * Grid of released codes. cardList and usedList are parallel: the flag at the same index picks
 * the colour, 0 (unused) red and anything else gray.
 */
public class CardNumberAdapter extends BaseAdapter {
    private ArrayList<String> cardList;

    private ArrayList<Integer> usedList;

    private Context context;

    /**
     * Both lists are held by reference, and usedList needs at least as many entries as cardList,
     * because getView indexes it with positions counted from cardList.
     */
    public CardNumberAdapter(Context context, ArrayList<String> cardList, ArrayList<Integer> usedList) {
        this.context = context;
        this.cardList = cardList;
        this.usedList = usedList;
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SerialNumberHolder view;

        if (convertView == null) {
            view = SerialNumberHolder_.create(context);
        } else {
            view = (SerialNumberHolder) convertView;
        }

        // Set on every call, so a recycled cell never keeps the previous code or colour.
        view.setTextAndColor(cardList.get(position), usedList.get(position));

        return view;
    }
}
