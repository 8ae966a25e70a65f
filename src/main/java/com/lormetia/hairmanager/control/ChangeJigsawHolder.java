/*
 * Shows one rendered head image in a square image view of 60 on each side. After the views are
 * injected, initLayout resizes the image view. bind then renders the hair data, using its own
 * index, at size 150 by 195 and displays the bitmap. The hairData passed to bind must be non-null,
 * because its index is read before rendering.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.manager.HairRenderer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 拼头既头像更换Holder
 */
@EViewGroup(R.layout.hairmanager_changejigsawholder)
public class ChangeJigsawHolder extends LinearLayout {

    // 图片控件
    @ViewById(R.id.jkivImage)
    JKImageView imageView;

    // 构造函数
    public ChangeJigsawHolder(Context context) {
        super(context);
    }

    // 初始化尺寸
    @AfterViews
    void initLayout() {
        // 设置尺寸
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width and height get the same converted value, so the image view ends up square whatever
        // size the layout declares.
        layoutParams.width  = JKConvert.DipToPx(60);
        layoutParams.height = JKConvert.DipToPx(60);
        // 应用新的尺寸
        imageView.setLayoutParams(layoutParams);
    }

    // 绑定数据
    public void bind(boolean isClicked, HMHairData hairData) {
        // 绘制头像图形
        Bitmap bitmap = HairRenderer.render(hairData, hairData.getIndex(), 150, 195);
        // 显示头像
        imageView.setImageBitmap(bitmap);
    }
}
