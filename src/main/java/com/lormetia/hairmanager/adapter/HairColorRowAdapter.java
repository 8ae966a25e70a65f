/*
 * Lays out hair colors two per list row. The row count rounds up, and each row binds the colors at
 * indices 2p and 2p+1, with null in the second slot when the list has an odd length.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.bean.HMHairColorData;
import com.lormetia.hairmanager.control.HairColorPairHolder;
import com.lormetia.hairmanager.control.HairColorPairHolderImpl;

import java.util.ArrayList;

public class HairColorRowAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<HMHairColorData> colors;

	public HairColorRowAdapter(Context context, ArrayList<HMHairColorData> colors)
	{
		this.context = context;
		this.colors = colors;
	}

	@Override
	public int getCount()
	{
		// two colors per row
		return (colors.size() + 1) / 2;
	}

	@Override
	public Object getItem(int msgs)
	{
		// Returns only the first color of the row; the row's second color is not reachable through
		// getItem.
		return colors.get(msgs * 2);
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
			// A new pair view is built only when there is no recycled view; a recycled one is
			// rebound below with the colors for its new row.
			convertView = HairColorPairHolderImpl.build(context);
		}
		HairColorPairHolder hairColorPairHolder = (HairColorPairHolder) convertView;

		// For example, with 5 colors there are (5+1)/2 = 3 rows. Row 2 binds index 4, and because
		// 5 >= 5 its second slot gets null instead of an out-of-range get.
		hairColorPairHolder.bindPair(colors.get(position * 2)
				, position * 2 + 1 >= colors.size() ? null : colors.get(position * 2 + 1)
				, position);

		return convertView;
	}
}
