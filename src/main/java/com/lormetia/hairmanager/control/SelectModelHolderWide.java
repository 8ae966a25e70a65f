/*
 * Shows one model image sized so that two fit across the screen width, with a 760:1120
 * width-to-height ratio. afterViews sets the size, and loadImage sets the image options and passes
 * the path on.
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
public class SelectModelHolderWide extends LinearLayout {

    @ViewById(R.id.jkivImage)
    JKImageView imageView;

    public SelectModelHolderWide(Context context) {
        super(context);

    }

    /**
     * Width is (screen x minus DipToPx(27)) / 2, using integer division. With x 1080 and
     * DipToPx(27) 81, width is 499 and height is 499/760*1120 = 735.
     */
    @AfterViews
    void afterViews() {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(27)) / 2;
        layoutParams.height = (int)((float)layoutParams.width / 760.0f * 1120.0f);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Image options are set again on each call, before the path goes to setAssetsImagePathAsync.
     */
    public void loadImage(String path) {
        imageView.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 100, 200);
        imageView.setAssetsImagePathAsync(path);
    }
}
