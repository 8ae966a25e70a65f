/*
 * Order list row: bind fills the item summary, customer, amount, pay method and time from one
 * purchase record. The summary names the first consumed item and counts the rest. The time is
 * formatted from a timestamp and cut to its first five characters, and the pay label picks between
 * two fixed strings.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.DateTimeUtil;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMBuyListData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_orderholder)
public class OrderItemView extends LinearLayout {

	@ViewById(R.id.tvName)
	TextView nameText;

	@ViewById(R.id.tvCustomName)
	TextView customerNameText;

	@ViewById(R.id.tvPrice)
	TextView priceText;

	@ViewById(R.id.tvPayType)
	TextView payTypeText;

	@ViewById(R.id.tvTime)
	TextView timeText;

	public OrderItemView(Context context) {
		super(context);
	}

	@AfterViews
	void afterViews() {

	}

	public void bind(HMBuyListData data) {
		if (data.consume_list.size() > 0) {
			// Three items with the first named "A" show "A等3项", and one item shows only its name.
			// An empty list clears the text.
			nameText.setText(data.consume_list.get(0).name + (data.consume_list.size() > 1 ? "等" + data.consume_list.size() + "项" : ""));
		} else {
			nameText.setText("");
		}
		customerNameText.setText(data.customer_name);
		priceText.setText(data.amount);
		// create_time is in seconds
		timeText.setText(DateTimeUtil.formatTime(JKConvert.toLong(data.create_time) * 1000).substring(0, 5));
		// Only pay_type 0 shows 现金; every other value shows 卡消.
		payTypeText.setText(data.pay_type == 0 ? "现金" : "卡消");
	}

}
