/*
 * Shows two hair photos side by side as one list row. After injection, layoutImages sizes both
 * images to half the portrait width less a margin, at a 170:225 aspect, and sets placeholders;
 * bindHairs stores the two HMShowHairData objects and loads their thumbnails. A tap reads the
 * stored object for that side and opens HMHairDetailActivity_, so bindHairs must run before any
 * click.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMHairDetailActivity_;
import com.lormetia.hairmanager.bean.HMShowHairData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 照片成对显示 ItemView
 */
@EViewGroup(R.layout.hairmanager_userspaceholder)
public class HairPairItemView extends LinearLayout {
	@ViewById(R.id.jkivImage1)
	JKImageView leftImage;
	@ViewById(R.id.jkivImage2)
	JKImageView rightImage;
	
	/**
	 * Set only by bindHairs; rightHair is null when the row holds one photo.
	 */
	private HMShowHairData leftHair = null;
	private HMShowHairData rightHair = null;
	
	public HairPairItemView(Context context) {
		super(context);
	}
	
	@AfterViews
	void layoutImages()
	{
		// Example: if the x value is 1080 and DipToPx(30) yields 90, the width is (1080 - 90) / 2
		// = 495 and the height is (int)(495 / 170.0 * 225) = 655, truncated rather than rounded.
		ViewGroup.LayoutParams params = leftImage.getLayoutParams();
		// 宽度为屏幕宽度减去空白的一半
		params.width = (JKSystem.GetScreenOrientation(Configuration.ORIENTATION_PORTRAIT).x - JKConvert.DipToPx(30)) / 2;
		// 图片纵横比170:225
		params.height = (int) (params.width / 170.0f * 225);
		leftImage.setLayoutParams(params);
		
		ViewGroup.LayoutParams rightParams = rightImage.getLayoutParams();
		// 宽度为屏幕宽度减去空白的一半
		rightParams.width = (JKSystem.GetScreenOrientation(Configuration.ORIENTATION_PORTRAIT).x - JKConvert.DipToPx(30)) / 2;
		// 高度按左图宽度计算，两张图片同高
		rightParams.height = (int) (params.width / 170.0f * 225);
		rightImage.setLayoutParams(rightParams);
		
		// 设置一下默认图片
		leftImage.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 50, 200);
		rightImage.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 50, 200);
	}
	
	@Click(R.id.jkivImage1)
	void openLeftHairDetail()
	{
		// With no current activity the tap does nothing; otherwise the photo id and name go under
		// the keys "PhotoID" and "Title".
		JKBaseActivity activity = JKSystem.GetCurrentActivity();
		if(activity != null)
		{
			Intent intent = new Intent(JKSystem.GetCurrentActivity(), HMHairDetailActivity_.class);
			intent.putExtra("PhotoID", leftHair.PhotoID);
			intent.putExtra("Title", leftHair.PhotoName);
			activity.StartActivity(intent);
		}
	}
	
	@Click(R.id.jkivImage2)
	void openRightHairDetail()
	{
		JKBaseActivity activity = JKSystem.GetCurrentActivity();
		if(activity != null)
		{
			Intent intent = new Intent(JKSystem.GetCurrentActivity(), HMHairDetailActivity_.class);
			intent.putExtra("PhotoID", rightHair.PhotoID);
			intent.putExtra("Title", rightHair.PhotoName);
			activity.StartActivity(intent);
		}
	}
	
	/**
	 * 绑定图片对象
	 * @param left 左照片对象
	 * @param right 右照片对象
	 */
	public void bindHairs(HMShowHairData left, HMShowHairData right)
	{
		// A null left photo leaves the row unchanged; a null right photo makes the right image
		// INVISIBLE, so it still keeps its space.
		if(left != null)
		{
			leftHair = left;
			rightHair = right;
			leftImage.setImageHttp(left.thumb);
			if (right != null) {
				rightImage.setVisibility(VISIBLE);
				rightImage.setImageHttp(right.thumb);
			} else {
				rightImage.setVisibility(INVISIBLE);
			}
		}
	}
}
