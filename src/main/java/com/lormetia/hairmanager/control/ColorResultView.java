/*
 * Shows one fixed-size image from the app's assets as a result cell. AndroidAnnotations binds the
 * layout and image view, then initImage sizes the image. setImagePath loads a file relative to the
 * Question/imgs/ asset folder.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_colorresultholder)
public class ColorResultView extends LinearLayout {

    @ViewById(R.id.jkivImage)
    JKImageView image;

    public ColorResultView(Context context) {
        super(context);
    }

    @AfterViews
    void initImage(){
        ViewGroup.LayoutParams layoutParams=image.getLayoutParams();
        // Sizes are given in dip and converted to pixels with JKConvert, giving a 92 by 117 dip
        // box.
        layoutParams.width=JKConvert.DipToPx(92.0f);
        layoutParams.height=JKConvert.DipToPx(117.0f);
        image.setLayoutParams(layoutParams);
    }

    /**
     * The path is appended to the folder prefix, so "a.png" loads "Question/imgs/a.png"
     * asynchronously.
     */
    public void setImagePath(String path){
        image.setAssetsImagePathAsync("Question/imgs/"+path);
    }
}
