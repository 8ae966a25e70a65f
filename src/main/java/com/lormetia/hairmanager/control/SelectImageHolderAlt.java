/*
 * Shows one image slot that is either an add tile or a chosen picture, sized to an 80:109 ratio.
 * It uses the same layout as SelectImageHolder, but its afterViews passes the defaultimages mipmap
 * for both image options.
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
public class SelectImageHolderAlt extends LinearLayout {

    @ViewById(R.id.jkivImage)
    JKImageView imageView;

    @ViewById(R.id.vlParent)
    LinearLayout parentLayout;

    public SelectImageHolderAlt(Context context) {
        super(context);

    }

    @AfterViews
    void afterViews() {
        imageView.setImageOptions(R.mipmap.hairmanager_defaultimages_all_0, R.mipmap.hairmanager_defaultimages_all_0, 0, 100);

    }

    /**
     * Height is DipToPx(109) and width is height/109*80. If DipToPx(109) returns 218, width is
     * 218/109*80 = 160, cast to int.
     */
    public void bind(String path, boolean isAdd) {
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.height = JKConvert.DipToPx(109);
        layoutParams.width = (int)((float)(layoutParams.height) / 109.0f * 80.0f);

        // The add tile sets its mipmap directly, so it does not depend on the image options from
        // afterViews.
        if (isAdd) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.hairmanager_addpicture_all_0);
        }
        else {

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageSource(path);

            // Only the picture branch sets parentLayout's right margin to DipToPx(10); the add
            // branch leaves it unchanged.
            LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams)parentLayout.getLayoutParams();
            parentLayoutParams.rightMargin = JKConvert.DipToPx(10);
            parentLayout.setLayoutParams(parentLayoutParams);
        }

        imageView.setLayoutParams(layoutParams);
    }
}
