package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMWalletlData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;

/**
 * 钱包流水 ItemView
 */
@EViewGroup(R.layout.hairmanager_walletholder)
public class WalletItemView extends LinearLayout {
	@ViewById(R.id.tvTime)
	TextView timeView;
	@ViewById(R.id.tvMoney)
	TextView moneyView;
	@ViewById(R.id.jktvType)
	JKTextView typeText;
	@ViewById(R.id.jktvRemark)
	JKTextView remarkText;
	
	public WalletItemView(Context context) {
		super(context);
	}
	
	@AfterViews
	void initWalletViews()
	{
	}
	
	/**
	 * 绑定钱包对象
	 * @param data 钱包流水对象
	 */
	public void bindWallet(HMWalletlData data)
	{
		remarkText.setText(data.remark);
		// The L suffix makes the seconds-to-milliseconds product a long. For example, 1500000000
		// becomes 1500000000000.
		timeView.setText(DateTimeUtil.formatDate(false,data.create_time * 1000L));
		// Any type other than 1 or 2 leaves the type and money texts from the previous binding.
		switch(data.type)
		{
		case 1:
			typeText.setText("返现");
			// The fraction is kept and trailing zeros are dropped, so 12.9 shows as "+12.9".
			moneyView.setText("+" + new BigDecimal(String.valueOf(data.money)).stripTrailingZeros().toPlainString());
			break;
		case 2:
			typeText.setText("支出");
			// No sign is added here, so the amount shows exactly as the stored value.
			moneyView.setText(""+ new BigDecimal(String.valueOf(data.money)).stripTrailingZeros().toPlainString());
			break;
		}
	}
}
