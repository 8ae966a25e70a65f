/*
 * Shows one video category title in a TextView; bindTitle sets the name text and turns the view's
 * selected state on or off from the data's bSelect flag.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMVideoTitleData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 视频标题 ItemView
 */
@EViewGroup(R.layout.hairmanager_videotitleholder)
public class VideoTitleItemView extends LinearLayout {

	@ViewById(R.id.tvTitle)
	TextView titleView;
	
	public VideoTitleItemView(Context context) {
		super(context);
	}
	
	@AfterViews
	void initTitleView()
	{
	}
	
	/**
	 * 绑定标题
	 * @param data 标题对象
	 */
	public void bindTitle(HMVideoTitleData data)
	{
		titleView.setText(data.name);
		// Both branches set the state, so a view bound again after being selected is cleared when
		// bSelect is false.
		if(data.bSelect)
		{
			titleView.setSelected(true);
		}
		else
		{
			titleView.setSelected(false);
		}
	}
}
