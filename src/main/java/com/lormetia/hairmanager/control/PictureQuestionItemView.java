/*
 * Picture question tile sized to a third of the x value from JKSystem.GetScreenOrientation(1),
 * less 60 dip, with a 123:156 aspect ratio. bind resizes the image on every call, then loads the
 * asset picture and sets the caption.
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
public class PictureQuestionItemView extends LinearLayout {

	@ViewById(R.id.jkivImage)
	JKImageView image;

	@ViewById(R.id.tvDesc)
	TextView descText;

	public PictureQuestionItemView(Context context) {
		super(context);
	}

	@AfterViews
	void afterViews() {

	}

	public JKImageView getImage() {
		return image;
	}

	public void bind(HMPictureQuestionData data, int index) {
		// three per row, 123:156 aspect ratio
		ViewGroup.LayoutParams params = image.getLayoutParams();
		// For example, x of 1080 with 60 dip of 180 px gives (1080 - 180) / 3 = 300 px.
		params.width = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(60)) / 3;
		// That width gives 300 / 123 * 156 ≈ 380.5, truncated to 380 px.
		params.height = (int) (1.0f * params.width / 123 * 156);
		image.setLayoutParams(params);

		image.setAssetsImagePathAsync("Question/imgs/" + data.img);
		descText.setText(data.desc);
	}

}
