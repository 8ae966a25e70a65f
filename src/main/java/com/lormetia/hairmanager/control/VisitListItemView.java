/*
 * Shows one visit record as a formatted time and a remark; bindVisit converts create_time to a
 * long, scales it by 1000 and formats it with DateTimeUtil, then copies the remark text.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMVisitListData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 访客 ItemView
 */
@EViewGroup(R.layout.hairmanager_visitlistholder)
public class VisitListItemView extends LinearLayout {
	@ViewById(R.id.tvTime)
	TextView timeView;
	@ViewById(R.id.jktvRemark)
	JKTextView remarkText;
	
	public VisitListItemView(Context context) {
		super(context);
	}
	
	@AfterViews
	void initVisitViews()
	{
	}
	
	/**
	 * 绑定访客对象
	 * @param data 访客对象
	 */
	public void bindVisit(HMVisitListData data)
	{
		// create_time is treated as seconds: for example "1500000000" becomes 1500000000000
		// milliseconds before formatting.
		timeView.setText(DateTimeUtil.formatDate(false,JKConvert.toLong(data.create_time) * 1000));
		remarkText.setText(data.remark);
	}
}
