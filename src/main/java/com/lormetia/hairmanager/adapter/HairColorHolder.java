/*
 * Wraps a HairColorPairHolder as a RecyclerView view holder and forwards each bind to its
 * bindSingle, passing the color and its position.
 */
package com.lormetia.hairmanager.adapter;

import android.support.v7.widget.RecyclerView;

import com.lormetia.hairmanager.bean.HMHairColorData;
import com.lormetia.hairmanager.control.HairColorPairHolder;

class HairColorHolder extends RecyclerView.ViewHolder
{
	HairColorPairHolder  view;
	public HairColorHolder(HairColorPairHolder  view)
	{
		super(view);
		this.view = view;
	}
	public void bind(HMHairColorData hairColorData,int pos)
	{
		view.bindSingle(hairColorData,pos);
	}
}
