/*
 * Lists HMHairData through ChangeJigsawHolder rows, each bound with the adapter's edit mode and
 * the hair at its position.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.control.ChangeJigsawHolder;
import com.lormetia.hairmanager.control.ChangeJigsawHolderInflater;

import java.util.List;

public class HairListAdapter extends BaseAdapter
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
		return this.hairList.size();
	}

	public HairListAdapter(Context context, List<HMHairData> hairlist)
	{
		this.context = context;
		// The list is kept by reference rather than copied, so the caller's changes show up after
		// the adapter is notified.
		this.hairList = hairlist;
	}

	@Override
	public Object getItem(int msgs)
	{
		return this.hairList.get(msgs);
	}

	@Override
	public long getItemId(int msgs)
	{
		// Ids are positions, so an id refers to a slot in the list, not to a specific hair.
		return msgs;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// A new row is inflated only without a recycled view; the bind below overwrites
			// everything that a recycled row showed before.
			convertView =ChangeJigsawHolderInflater.create(context);
		}
		ChangeJigsawHolder hairh = (ChangeJigsawHolder) convertView;
		hairh.bind(this.editMode, (HMHairData) getItem(position));
		return convertView;
	}

}
