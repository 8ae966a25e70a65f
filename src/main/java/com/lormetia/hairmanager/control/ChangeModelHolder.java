/*
 * A grid cell that shows a composed hair image. initLayout sizes the cell from the screen, while
 * bindHair and setDisplayFlags pass the data and overlay choices straight to HMHairAssembleImage.
 * Views must be injected before either bind method is used.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 模特更换Holder
 */
@EViewGroup(R.layout.hairmanager_changemodelholder)
public class ChangeModelHolder extends LinearLayout {

    // 图片控件
    @ViewById(R.id.hmhaiImage)
    HMHairAssembleImage assembleImage;

    // 构造函数
    public ChangeModelHolder(Context context) {
        super(context);
    }

    // 初始化尺寸
    @AfterViews
    void initLayout() {
        // 设置尺寸
        ViewGroup.LayoutParams layoutParams = assembleImage.getLayoutParams();
        // Takes a third of the x value left after subtracting 40 dp, with integer division. If
        // that x is 1080 and DipToPx(40) is 120, the width is (1080 - 120) / 3 = 320.
        layoutParams.width  = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(40)) / 3;
        // Height is 1.3 times the width, truncated to an int, so a width of 320 gives a height of
        // 416.
        layoutParams.height = (int)(layoutParams.width * 1.3f);
        // 应用新的尺寸
        assembleImage.setLayoutParams(layoutParams);
    }

    // 绑定头像
    public void bindHair(HMHairData hairData, int index) {
        assembleImage.setHair(hairData, index);
    }

    // 设置显示标志
    public void setDisplayFlags(boolean showBoth, boolean showHair) {
        assembleImage.setOverlayFlags(showBoth, showHair);
    }
}
