/*
 * Shows one model image from an assets path inside a fixed 50 dip box, marked selected when its
 * position matches the chosen one.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_selectmodelholder)
public class SelectModelHolder2 extends LinearLayout {

    public SelectModelHolder2(Context context) {
        super(context);
    }

    @ViewById(R.id.jkivImage)
    JKImageView image;

    @ViewById(R.id.vfParent)
    FrameLayout container;

    @AfterViews
    void setupViews() {
        // Fixes the box at 50 by 50 dip with 20 dip on its right, converted to pixels for this
        // screen.
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.width = JKConvert.DipToPx(50);
        params.height = JKConvert.DipToPx(50);
        params.rightMargin = JKConvert.DipToPx(20);
        container.setLayoutParams(params);
        image.setImageOptions(R.mipmap.hairmanager_defaultimages_all_0,R.mipmap.hairmanager_defaultimages_all_0,0,0);
    }

    public void bind(String assetsPath,int c_position,int select){
        // Only position 0 gets a 20 dip left margin, matching the 20 dip gap between items; other
        // positions are reset to 0 because a reused view may still carry it.
        if(c_position==0){
            LayoutParams params = (LayoutParams) container.getLayoutParams();
            params.leftMargin = JKConvert.DipToPx(20);
            container.setLayoutParams(params);
        }else{
            LayoutParams params = (LayoutParams) container.getLayoutParams();
            params.leftMargin = 0;
            container.setLayoutParams(params);
        }
        // Selection is set either way, so a reused view drops an old highlight.
        if(c_position==select){
            container.setSelected(true);
        }else{
            container.setSelected(false);
        }
        image.setAssetsImagePathAsync(assetsPath);
    }

}
