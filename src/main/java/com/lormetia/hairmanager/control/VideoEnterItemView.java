/*
 * Shows one video entry as a cover image and a title: once views are injected the image gets the
 * same placeholder in both option slots, and bindVideo loads the image from tImage and shows
 * tTitle.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMFoundVideoData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 视频入口 ItemView
 */
@EViewGroup(R.layout.hairmanager_videoenterholder)
public class VideoEnterItemView extends LinearLayout {
	@ViewById(R.id.jkivImage)
	JKImageView image;
	@ViewById(R.id.jktvTitle)
	JKTextView titleText;
	
	public VideoEnterItemView(Context context) {
		super(context);
	}
	
	@AfterViews
	void setupVideoImage()
	{
		image.setImageOptions(R.mipmap.hairmanager_defaultimageh_all_0, R.mipmap.hairmanager_defaultimageh_all_0, 0, 100);
	}
	
	/**
	 * 绑定视频对象
	 * @param data 视频数据对象
	 */
	public void bindVideo(HMFoundVideoData data)
	{
		// data must be non-null; this row loads through setImageSource, not setImageHttp as the
		// other rows do.
		image.setImageSource(data.tImage);
		titleText.setText(data.tTitle);
	}
}
