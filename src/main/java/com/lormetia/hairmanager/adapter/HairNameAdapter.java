/*
 * Lists name strings through ChangeHairHolder rows. Each row is bound with its name, its position
 * and a checkable flag, which starts true and can be changed for all rows at once through
 * setCheckable.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.ChangeHairHolder;
import com.lormetia.hairmanager.control.ChangeHairHolderInflater;

import java.util.ArrayList;

public class HairNameAdapter extends BaseAdapter
{
	/** 上下文 **/
	Context context;
	/** 列表数据 **/
	private ArrayList<String> names;

	/**
	 * Starts true, so rows are checkable until setCheckable(false) is called.
	 */
	private boolean checkable = true;

	public HairNameAdapter(Context context, ArrayList<String> names)
	{
		this.context = context;
		this.names = names;
	}

	@Override
	public int getCount()
	{
		return names.size();
	}

	@Override
	public Object getItem(int msgs)
	{
		return names.get(msgs);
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
			// A new row is created only when there is no recycled view; recycled rows get a full
			// rebind, including the current checkable flag.
			convertView =ChangeHairHolderInflater.create(context);
		}
		ChangeHairHolder hairh = (ChangeHairHolder) convertView;
		hairh.bind(names.get(position), position, checkable);
		return convertView;
	}

	/**
	 * The refresh is what makes rows that are already on screen pick up the new flag; without it,
	 * only rows bound later would change.
	 */
	public void setCheckable(boolean checkable)
	{
		this.checkable = checkable;
		super.notifyDataSetChanged();
	}

}
