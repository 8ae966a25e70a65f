/*
 * Shows one image slot that is either an add tile or a chosen picture, sized to a fixed 80:109
 * width-to-height ratio. afterViews sets default image options, and bind fixes the size and
 * content.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_selectimageholder)
public class SelectImageHolder extends LinearLayout {

    @ViewById(R.id.jkivImage)
    JKImageView imageView;

    @ViewById(R.id.vlParent)
    LinearLayout parentLayout;

    public SelectImageHolder(Context context) {
        super(context);

    }

    @AfterViews
    void afterViews() {
        imageView.setImageOptions(R.mipmap.hairmanager_addpicture_all_0, R.mipmap.hairmanager_defaultimages_all_0, 0, 100);

    }

    /**
     * Height is DipToPx(109) and width is height/109*80. If DipToPx(109) returns 327, width is
     * 327/109*80 = 240. The params are applied only at the end, after the branch.
     */
    public void bind(String path, boolean isAdd) {
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.height = JKConvert.DipToPx(109);
        layoutParams.width = (int)((float)(layoutParams.height) / 109.0f * 80.0f);

        if (isAdd) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.hairmanager_addpicture_all_0);
        }
        else {

            // For a picture, the parent layout gets a right margin of DipToPx(10); the add branch
            // leaves that margin as it is.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageSource(path);

            LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams)parentLayout.getLayoutParams();
            parentLayoutParams.rightMargin = JKConvert.DipToPx(10);
            parentLayout.setLayoutParams(parentLayoutParams);
        }

        imageView.setLayoutParams(layoutParams);
    }
}
