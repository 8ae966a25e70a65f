/*
 * Feeds a RecyclerView with one HMHairColorData per row. Each row view is built by
 * HairColorPairHolderImpl and is bound through HairColorHolder using a single color.
 */
package com.lormetia.hairmanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lormetia.hairmanager.bean.HMHairColorData;
import com.lormetia.hairmanager.control.HairColorPairHolder;
import com.lormetia.hairmanager.control.HairColorPairHolderImpl;

import java.util.ArrayList;

public class HairColorAdapter extends RecyclerView.Adapter
{
	private ArrayList<HMHairColorData> colors;

	public HairColorAdapter(ArrayList<HMHairColorData> colors)
	{
		this.colors = colors;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		HairColorPairHolder view = HairColorPairHolderImpl.build(parent.getContext());
		return new HairColorHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
	{
		((HairColorHolder)vh).bind(colors.get(position),position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are simply positions, so an id follows a slot in the list rather than a particular
		// color.
		return position;
	}

	@Override
	public int getItemCount()
	{
		// The caller's list is stored by reference, so size changes show up here once the adapter
		// is notified.
		return colors.size();
	}
}
