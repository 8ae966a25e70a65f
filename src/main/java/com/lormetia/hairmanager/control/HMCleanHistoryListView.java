/*
 * List view over JKBaseListView whose a(LayoutInflater) override passes false to a and returns no
 * layout. Its b override calls a(true, 0) and then returns the inflated
 * hairmanager_clearhistorybottom layout.
 */
package com.lormetia.hairmanager.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalbeto.control.JKBaseListView;
import com.lormetia.hairmanager.R;

public class HMCleanHistoryListView extends JKBaseListView
{

	public HMCleanHistoryListView(Context context)
	{
		super(context);
	}

	public HMCleanHistoryListView(Context context, AttributeSet attrs)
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
	 * Inflating with a null root gives the view no parent, so layout attributes on the XML root
	 * are not applied; the lint warning for that is suppressed here.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected LinearLayout b(LayoutInflater a_inflater)
	{
		a(true,0);
		return (LinearLayout) a_inflater.inflate(R.layout.hairmanager_clearhistorybottom, null);
	}

	/**
	 * This and the remaining overrides take no action in this class.
	 */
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
