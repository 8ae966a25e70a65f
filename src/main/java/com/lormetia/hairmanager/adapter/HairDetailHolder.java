/*
 * Groups the views of one hair detail page with its HMHairDetailAdapter and some per-holder state.
 * That state is a list of HMHairCandoData and an IntHolder.
 */
package com.lormetia.hairmanager.adapter;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.bean.HMHairCandoData;
import com.lormetia.hairmanager.control.HMRefreshScrollView;

import java.util.ArrayList;

class HairDetailHolder
{
	RadioButton radioButton1;
	RadioButton radioButton2;

	JKImageView imageView1;
	JKImageView imageView2;
	JKImageView imageView3;
	JKImageView imageView4;
	JKImageView imageView5;

	TextView textView1;
	TextView textView2;
	TextView textView3;
	TextView textView4;
	TextView textView5;
	TextView textView6;

	HMRefreshScrollView scrollView;
	LinearLayout layout;

	final HMHairDetailAdapter adapter;

	ArrayList<HMHairCandoData> candoList;
	com.dalbeto.holder.IntHolder candoWrapper;

	HairDetailHolder(HMHairDetailAdapter adapter)
	{
		this.adapter = adapter;

		// Each holder gets its own empty list and an IntHolder starting at 1, so holders never
		// share this state.
		candoList = new ArrayList<>();
		candoWrapper = new com.dalbeto.holder.IntHolder(1);
	}
}
