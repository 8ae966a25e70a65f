/*
 * Tile for choosing a model image. afterViews sizes the image once to a third of the x value from
 * JKSystem.GetScreenOrientation(1), less 40 dip, at 768:980, and loadImage picks a loader from the
 * shape of the path.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_selectmodelholder)
public class SelectModelItemView extends LinearLayout {

	@ViewById(R.id.jkivImage)
	JKImageView image;

	public SelectModelItemView(Context context) {
		super(context);
	}

	@AfterViews
	void afterViews() {
		ViewGroup.LayoutParams params = image.getLayoutParams();
		params.width = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(40)) / 3;
		// For example, x of 1080 with 40 dip of 120 px gives width 320 and height 320 / 768 * 980
		// ≈ 408.3, so 408 px.
		params.height = (int) (1.0f * params.width / 768 * 980);
		image.setLayoutParams(params);
	}

	public void loadImage(String imgFile) {
		image.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 100, 200);
		// remote URL, absolute file path, or asset path
		if (imgFile.startsWith("http")) {
			// The http test comes first, so https URLs also load here.
			image.setImageHttp(imgFile);
		} else if (imgFile.startsWith("/")) {
			image.setImagePathAsync(imgFile);
		} else {
			image.setAssetsImagePathAsync(imgFile);
		}
	}

}
