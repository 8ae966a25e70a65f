/*
 * Picture question tile with a fixed image size: on every call bind sets the image to 186 by 117
 * dip, starts loading the picture from the app's assets and sets the caption.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMPictureQuestionData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_picturequestionholder)
public class FixedPictureQuestionItemView extends LinearLayout {

	@ViewById(R.id.jkivImage)
	JKImageView image;

	@ViewById(R.id.tvDesc)
	TextView descText;

	public FixedPictureQuestionItemView(Context context) {
		super(context);
	}

	@AfterViews
	void afterViews() {

	}

	public JKImageView getImage() {
		return image;
	}

	public void bind(HMPictureQuestionData data, int index) {
		ViewGroup.LayoutParams params = image.getLayoutParams();
		// Changing the params object alone is not enough; setting it back makes the view lay out
		// again at the new size.
		params.width = JKConvert.DipToPx(186);
		params.height = JKConvert.DipToPx(117);
		image.setLayoutParams(params);

		// Loading is asynchronous, so the picture may appear after bind returns.
		image.setAssetsImagePathAsync("Question/imgs/" + data.img);
		descText.setText(data.desc);
	}

}
