/*
 * Row for a playing item: afterViews sets the head image's default options once, and bind loads
 * the head image from data.img over HTTP and fills the title and intro text.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMPlayingData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_playingholder)
public class PlayingItemView extends LinearLayout {

	@ViewById(R.id.jkivHead)
	JKImageView headImage;

	@ViewById(R.id.jktvTitle)
	JKTextView titleText;

	@ViewById(R.id.jktvContent)
	JKTextView contentText;

	public PlayingItemView(Context context) {
		super(context);
	}

	@AfterViews
	void afterViews() {
		// Both placeholder arguments use the same default image, and setting them here in
		// afterViews means each bind only has to supply the URL.
		headImage.setImageOptions(R.mipmap.hairmanager_defaultimageh_all_0, R.mipmap.hairmanager_defaultimageh_all_0, 0, 100);
	}

	public void bind(HMPlayingData data) {
		headImage.setImageHttp(data.img);
		titleText.setText(data.title);
		contentText.setText(data.intro);
	}

}
