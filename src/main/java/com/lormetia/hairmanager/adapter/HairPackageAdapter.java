/*
 * Binds each HMHairPackageData to a MoreHairView, building one with MoreHairViewBuilder or reusing
 * the recycled view. A single display mode is passed to every bind, and setMode changes it for all
 * rows.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMHairPackageData;
import com.lormetia.hairmanager.control.MoreHairView;
import com.lormetia.hairmanager.control.MoreHairViewBuilder;

import java.util.ArrayList;

public class HairPackageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HMHairPackageData> hairPackages;
    /**
     * Passed unchanged to MoreHairView.bind, where its meaning is decided.
     */
    private int mode = 0;

    public HairPackageAdapter(Context context, ArrayList<HMHairPackageData> hairPackages, int mode) {
        this.context = context;
        this.hairPackages = hairPackages;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return hairPackages.size();
    }

    @Override
    public Object getItem(int i) {
        return hairPackages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MoreHairView hairView;
        if (view == null) {
            hairView = MoreHairViewBuilder.build(context);
        } else {
            hairView = (MoreHairView)view;
        }

        // getItem returns the list entry, so the cast holds; each view takes the mode current at
        // bind time.
        hairView.bind((HMHairPackageData) getItem(i), mode);

        return hairView;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Needed because a new mode only reaches rows when getView runs again.
        super.notifyDataSetChanged();
    }
}
