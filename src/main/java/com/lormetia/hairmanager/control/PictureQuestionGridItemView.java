/*
 * Grid tile for a picture question whose image size depends on the index argument and on the x
 * value from JKSystem.GetScreenOrientation(1). Index 2 gives a square image at half the row width,
 * and any other index gives a third-of-row image at 138:126. bind then starts loading the asset
 * picture and sets the caption.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMPictureQuestionData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_picturequestionholder)
public class PictureQuestionGridItemView extends LinearLayout {

	@ViewById(R.id.jkivImage)
	JKImageView image;

	@ViewById(R.id.tvDesc)
	TextView descText;

	public PictureQuestionGridItemView(Context context) {
		super(context);
	}

	@AfterViews
	void afterViews() {

	}

	public JKImageView getImage() {
		return image;
	}

	public void bind(HMPictureQuestionData data, int index) {
		// index 2: two square images per row; otherwise three per row at 138:126
		if (index == 2) {
			ViewGroup.LayoutParams params = image.getLayoutParams();
			// For example, x of 1080 and 60 dip of 180 px give (1080 - 180) / 2 = 450 px per side.
			params.width = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(60)) / 2;
			params.height = params.width;
			image.setLayoutParams(params);
		} else {
			ViewGroup.LayoutParams params = image.getLayoutParams();
			params.width = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(100)) / 3;
			// Float math keeps the ratio from truncating early: width 300 gives 300 / 138 * 126 ≈
			// 273.9, cast down to 273.
			params.height = (int) (1.0f * params.width / 138 * 126);
			image.setLayoutParams(params);
		}


		image.setAssetsImagePathAsync("Question/imgs/" + data.img);
		descText.setText(data.desc);
	}

}
