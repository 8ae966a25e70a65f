/*
 * Cell view showing one model thumbnail. It is sized once at setup to a third of the screen width
 * with a 768:980 shape, and filled from a remote path by showImage.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.res.Configuration;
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
public class SelectModelHolder extends LinearLayout {
    /**
     * 图片
     */
    @ViewById(R.id.jkivImage)
    JKImageView  imageView;

    /**
     * 构造函数
     * @param context
     */
    public SelectModelHolder(Context context) {
        super(context);
    }

    /**
     * 初始化控件
     */
    @AfterViews
    void initViews() {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A 1080px portrait width at 3x density gives (1080-84)/3 = 332px wide, and 332/768*980 =
        // 423.6, so 423px high.
        layoutParams.width = (JKSystem.GetScreenOrientation(Configuration.ORIENTATION_PORTRAIT).x-JKConvert.DipToPx(28))/3;
        layoutParams.height = (int)((float)layoutParams.width/768.0f*980.0f);
        imageView.setLayoutParams(layoutParams);
    }

    public void showImage(String path) {
        // Image options are reset on every call, before the request is made.
        imageView.setImageOptions(R.mipmap.hairmanager_defaultimages_all_0,R.mipmap.hairmanager_defaultimages_all_0,100,200);
        // path is appended as-is to a fixed base address.
        imageView.setImageHttp("http://library.example/" + path);
    }
}
