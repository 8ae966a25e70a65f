/*
 * Shows one video in a list as a head image, a subject title and an info text; after injection the
 * head image gets its placeholder, and bindVideo loads purl over HTTP and copies vsubject and
 * vinfo into the two texts.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMVideoListData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 视频列表 ItemView
 */
@EViewGroup(R.layout.hairmanager_videoholder)
public class VideoListItemView extends LinearLayout {

	@ViewById(R.id.jkivHead)
	JKImageView headImage;
	
	@ViewById(R.id.jktvTitle)
	JKTextView  titleText;
	
	@ViewById(R.id.jktvContent)
	JKTextView contentText;
	
	public VideoListItemView(Context context) {
		super(context);
	}
	
	@AfterViews
	void setupHeadImage()
	{
		headImage.setImageOptions(R.mipmap.hairmanager_defaultimageh_all_0, R.mipmap.hairmanager_defaultimageh_all_0, 0, 100);
	}
	
	/**
	 * 绑定视频对象
	 * @param  data 视频数据对象
	 */
	public void bindVideo(HMVideoListData data)
	{
		// Each call overwrites all three views, so binding the same row again replaces everything
		// it showed.
		headImage.setImageHttp(data.purl);
		titleText.setText(data.vsubject);
		contentText.setText(data.vinfo);
	}
}
