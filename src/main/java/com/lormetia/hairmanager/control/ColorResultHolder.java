/*
 * Builds a square image cell for a colour-assessment grid. Once its views are bound, initLayout
 * sizes the image, and setImage then loads a picture from the app's assets by its id.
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

/**
 * 类描述：染色评估中使用的颜色样式
 */
@EViewGroup(R.layout.hairmanager_colorresultholder)
public class ColorResultHolder extends LinearLayout {
    @ViewById(R.id.jkivImage)
    JKImageView image;

    /**
     * @Description :构造
     */
    public ColorResultHolder(Context context) {
        super(context);
    }

    @AfterViews
    void initLayout() {
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // Four cells fit across the x value of GetScreenOrientation(1) after 76dp is taken off.
        // For example, with x = 1080 and 76dp = 228px, the width is (1080 - 228) / 4 = 213.
        layoutParams.width = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(76)) / 4;
        // The height copies the width, so the cell is always square.
        layoutParams.height = layoutParams.width;
        image.setLayoutParams(layoutParams);
    }

    /**
     * @param imgID 图片id
     * @Description :设置显示
     */
    public void setImage(String imgID) {
        // The id is appended to the fixed "Question/imgs/" asset folder, and the image loads
        // asynchronously.
        image.setAssetsImagePathAsync("Question/imgs/" + imgID);
    }
}
