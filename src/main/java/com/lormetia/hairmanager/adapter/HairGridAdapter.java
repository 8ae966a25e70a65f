/*
 * Shows HMHairData items in a grid through ChangeModelHolder views. Each view is bound to its hair
 * and position, then told whether edit mode is on and whether that hair is marked.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.control.ChangeModelHolder;
import com.lormetia.hairmanager.control.ChangeModelHolderInflater;

import java.util.List;

public class HairGridAdapter extends BaseAdapter
{
	/** 上下文 **/
	Context context;
	/** 假发数据 **/
	private List<HMHairData> hairList;
	/** 编辑模式 **/
	private boolean editMode;

	@Override
	public int getCount()
	{
		// The list is stored by reference, so the caller's additions and removals appear after a
		// refresh; a null list fails here as soon as the grid asks for its size.
		return this.hairList.size();
	}

	public HairGridAdapter(Context context, List<HMHairData> hairlist)
	{
		this.context = context;
		this.hairList = hairlist;
	}

	/**
	 * Refreshing right after the change makes every visible cell rebind and receive the new edit
	 * flag through setDisplayFlags.
	 */
	public void setEditMode(boolean arg)
	{
		this.editMode = arg;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int msgs)
	{
		return this.hairList.get(msgs);
	}

	@Override
	public long getItemId(int msgs)
	{
		return msgs;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// A cell view is created only when there is no recycled one; recycled cells are
			// rebound in full below, so no state from their previous item remains.
			convertView =ChangeModelHolderInflater.create(context);
		}
		ChangeModelHolder hairh = (ChangeModelHolder) convertView;
		hairh.bindHair((HMHairData) getItem(position), position);
		// The marked flag is read from the item on every bind, so it reflects the data at the time
		// of the last refresh.
		hairh.setDisplayFlags(editMode, ((HMHairData) getItem(position)).isMarked());
		return convertView;
	}

}
