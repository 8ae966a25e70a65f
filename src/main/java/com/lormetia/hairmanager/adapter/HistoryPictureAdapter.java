/*
 * Lists history picture paths that are read from ConfigStore under "HAIRCHANGE_HISTORYPICTURE".
 * Entries whose files no longer exist are pruned, and the pruned list is written back. A fixed
 * default picture path is then inserted at index 0, so each load yields at least one row.
 * loadHistory runs after injection and again on every notifyDataSetChanged, which replaces the
 * in-memory list with what is in storage.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbeto.algorithm.JKFile;
import com.lormetia.hairmanager.control.HairChangeHistoryHolder;
import com.lormetia.hairmanager.control.HairChangeHistoryHolderInflater;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class HistoryPictureAdapter extends BaseAdapter
{
	@RootContext
	Context context;

	ArrayList<String> historyPaths = new ArrayList<>();

	@Override
	public int getCount()
	{
		return historyPaths.size();
	}

	@AfterInject
	void loadHistory()
	{
		historyPaths = com.dalbeto.config.ConfigStore.getStringList("HAIRCHANGE_HISTORYPICTURE");
		for (int i = 0; i < historyPaths.size(); i++)
		{
			if (!JKFile.IsExists(historyPaths.get(i)))
			{
				// Decrementing i after removing keeps the index on the element that shifted down.
				// For example, with [a, b] and a missing, a is removed at 0, i becomes -1 and then
				// 0, so b is still checked.
				historyPaths.remove(i--);
			}
		}
		// The list is saved before the default entry is added, so the default is never persisted
		// and never duplicated across reloads.
		com.dalbeto.config.ConfigStore.putStringList("HAIRCHANGE_HISTORYPICTURE", historyPaths);
		historyPaths.add(0, "HairChange/Model/history_default.png");
	}

	@Override
	public Object getItem(int msgs)
	{
		return historyPaths.get(msgs);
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
			convertView = HairChangeHistoryHolderInflater.create(context);
		}
		HairChangeHistoryHolder hairh = (HairChangeHistoryHolder) convertView;
		// The holder receives this adapter along with its position and path, so it can call back
		// into the adapter.
		hairh.bind(this, position, (String) getItem(position));
		return convertView;
	}

	@Override
	public void notifyDataSetChanged()
	{
		// The list is reloaded before the base notification so that rebinding views read the fresh
		// list and not a stale one.
		loadHistory();
		super.notifyDataSetChanged();
	}
}
