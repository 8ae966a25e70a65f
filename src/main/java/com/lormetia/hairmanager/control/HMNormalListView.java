/*
 * A JKBaseListView subclass with no behaviour of its own: all eight no-argument hooks are empty,
 * and both inflater callbacks call a base-class a overload and return null instead of a layout.
 */
package com.lormetia.hairmanager.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalbeto.control.JKBaseListView;

public class HMNormalListView extends JKBaseListView {

	public HMNormalListView(Context context) {
		super(context);
	}

	public HMNormalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void a() {

	}

	@Override
	protected void b() {

	}

	@Override
	protected void c() {

	}

	@Override
	protected void d() {

	}

	@Override
	protected void e() {

	}

	@Override
	protected void f() {

	}

	@Override
	protected void g() {

	}

	@Override
	protected void h() {

	}

	@Override
	protected LinearLayout a(LayoutInflater inflater) {
		// Passes false to the base class and supplies no layout; b(LayoutInflater) does the same
		// through a(false, 1).
		a(false);
		return null;
	}

	@SuppressLint("InflateParams")
	@Override
	protected LinearLayout b(LayoutInflater inflater) {
		a(false, 1);
		return null;
	}

}
