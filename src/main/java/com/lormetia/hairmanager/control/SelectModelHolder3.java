/*
 * Shows one model image sized so that two fit across the screen width, with a 145:182
 * width-to-height ratio. afterViews sets the size once, and loadImage sets the image options and
 * passes the path on.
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
public class SelectModelHolder3 extends LinearLayout {

    @ViewById(R.id.jkivImage)
    JKImageView imageView;

    public SelectModelHolder3(Context context) {
        super(context);

    }

    /**
     * Width is (screen x from GetScreenOrientation(1) minus DipToPx(27)) / 2, using integer
     * division. With x 1080 and DipToPx(27) 81, width is 999/2 = 499 and height is 499/145*182 =
     * 626.
     */
    @AfterViews
    void afterViews() {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(27)) / 2;
        layoutParams.height = (int)((float)layoutParams.width / 145.0f * 182.0f);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Image options are reapplied on every call, before the path is passed to
     * setAssetsImagePathAsync.
     */
    public void loadImage(String path) {
        imageView.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 100, 200);
        imageView.setAssetsImagePathAsync(path);
    }
}
