/*
 * Shows a single line of visitor text: bindContent puts the given string into the content
 * TextView, and the post-injection hook does nothing.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 访客 ItemView
 */
@EViewGroup(R.layout.hairmanager_visitholder)
public class VisitItemView extends LinearLayout {
	@ViewById(R.id.tvContent)
	TextView contentView;
	
	public VisitItemView(Context context) {
		super(context);
	}
	
	@AfterViews
	void initContentView()
	{
	}
	
	/**
	 * 绑定内容
	 * @param content 内容文字
	 */
	public void bindContent(String content)
	{
		// The previous text is replaced on each call, so the row shows only the latest content.
		contentView.setText(content);
	}
}
