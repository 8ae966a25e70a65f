/*
 * Fills one appointment row from an HMBespeakListData. bindData turns reserve_time into a
 * date-time string, cuts off its last three characters and appends a weekday character taken from
 * a time field. It then writes the item and remark, each behind a fixed label, into text views.
 * The AndroidAnnotations-generated subclass fills those views from the layout, so bindData needs
 * that injection to have run first.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMBespeakListData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_bespeaklistholder)
public class BespeakListItemView extends LinearLayout
{
	@ViewById(R.id.jktvTime)
	JKTextView timeView;
	@ViewById(R.id.jktvProduct)
	JKTextView productView;
	@ViewById(R.id.jktvName)
	JKTextView nameView;
	@ViewById(R.id.jktvRemark)
	JKTextView remarkView;

	public BespeakListItemView(Context context)
	{
		super(context);
	}

	@AfterViews
	void initViews()
	{
	}

	public void bindData(HMBespeakListData data)
	{
		// reserve_time is read as seconds and multiplied by 1000 into the milliseconds the date
		// helpers take, so 90 becomes 90000.
		long lTime = JKConvert.toLong(data.reserve_time)*1000;
		StringBuilder sb = new StringBuilder();
		String strDate = com.dalbeto.algorithm.DateTimeUtil.formatDateTime(false, lTime);
		// Drops the final three characters of the formatted text; a string shorter than three
		// characters would make substring throw.
		strDate = strDate.substring(0, strDate.length() - 3);
		sb.append(strDate).append("    星期");
		//取星期几：1为星期一，7为星期日
		switch (com.dalbeto.algorithm.DateTimeUtil.getTimeField(lTime, 3)) {
			// A field value outside 1 to 7 matches no case, so the text ends with the bare prefix
			// appended above.
			case 1:
				sb.append("一");
				break;
			case 2:
				sb.append("二");
				break;
			case 3:
				sb.append("三");
				break;
			case 4:
				sb.append("四");
				break;
			case 5:
				sb.append("五");
				break;
			case 6:
				sb.append("六");
				break;
			case 7:
				sb.append("日");
				break;
		}
		timeView.setText(sb.toString());
		productView.setText("预约项目："+data.item);
		remarkView.setText("备注："+data.remark);
	}
}
