/*
 * Drives an expandable price list in which each HMPriceData is a group and its child list supplies
 * the rows beneath it. Group and child views are created by the PriceGroupHolderImpl and
 * PriceChildHolderImpl factories or reused. Each is bound directly from the prices list by
 * position. The compact flag, fixed at construction, goes to every group bind together with the
 * expanded state.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.lormetia.hairmanager.bean.HMPriceData;
import com.lormetia.hairmanager.control.PriceChildHolder;
import com.lormetia.hairmanager.control.PriceChildHolderImpl;
import com.lormetia.hairmanager.control.PriceGroupHolder;
import com.lormetia.hairmanager.control.PriceGroupHolderImpl;

import java.util.ArrayList;

public class PriceExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private boolean compact;
    private ArrayList<HMPriceData> prices;

    public PriceExpandableAdapter(Context context, ArrayList<HMPriceData> prices, boolean compact) {
        this.context = context;
        this.prices = prices;
        this.compact = compact;
    }

    @Override
    public int getGroupCount() {
        return prices.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // child must be a non-null list; an empty one gives a group with no rows.
        return prices.get(i).child.size();
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        // All ids are 0, and hasStableIds reports false, so the list is told not to rely on them.
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        PriceGroupHolder group;
        if (convertView == null) {
            group = PriceGroupHolderImpl.create(context);
        } else {
            // The cast relies on convertView having been produced by this same method.
            group = (PriceGroupHolder)convertView;
        }

        // b is the expanded state supplied by the list, so the group view can show whether it is
        // open.
        group.bind(prices.get(i), b, compact);
        return group;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        PriceChildHolder child;
        if (convertView == null) {
            child = PriceChildHolderImpl.create(context);
        } else {
            child = (PriceChildHolder)convertView;
        }

        // i1 indexes into the child list of group i.
        child.bind(prices.get(i).child.get(i1));
        return child;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child row can be clicked.
        return true;
    }
}
