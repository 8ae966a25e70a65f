/*
 * Expandable list view over JKBaseExpandableListView in which both layout-building overrides
 * return null: one after passing false to a, the other after passing false and 0. Every other
 * override is empty.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalbeto.control.JKBaseExpandableListView;

public class HMExpandableListView extends JKBaseExpandableListView
{
	public HMExpandableListView(Context context)
	{
		super(context);
	}

	public HMExpandableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected LinearLayout a(LayoutInflater a_inflater)
	{
		a(false);
		return null;
	}

	/**
	 * Unlike HMCleanHistoryListView.b, this passes false to a and inflates nothing.
	 */
	@Override
	protected LinearLayout b(LayoutInflater a_inflater)
	{
		a(false, 0);
		return null;
	}

	@Override
	protected void a()
	{
	}

	@Override
	protected void b()
	{
	}

	@Override
	protected void c()
	{

	}

	@Override
	protected void d()
	{

	}

	@Override
	protected void e()
	{

	}

	@Override
	protected void f()
	{

	}

	@Override
	protected void g()
	{

	}

	@Override
	protected void h()
	{

	}
}
