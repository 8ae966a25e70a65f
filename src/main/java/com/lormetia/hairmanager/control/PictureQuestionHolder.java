/*
 * Cell view for a picture answer option: a square image loaded from the app's assets and a
 * description line that stays hidden. Sizing and loading happen in bind, which needs the view
 * fields that PictureQuestionHolderInflated fills after inflation.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMPictureQuestionData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_picturequestionholder)
public class PictureQuestionHolder extends LinearLayout {
    /**
     * 图片
     */
    @ViewById(R.id.jkivImage)
    JKImageView imageView;
    /**
     * 描述
     */
    @ViewById(R.id.tvDesc)
    TextView descView;

    /**
     * 构造函数
     * @param context
     */
    public PictureQuestionHolder(Context context) {
        super(context);
    }

    /**
     * 初始化控件
     */
    @AfterViews
    void initViews() {
        // The description view is hidden at setup, and nothing in this class shows it again.
        descView.setVisibility(View.GONE);
    }

    /**
     * 获得图片
     * @return
     */
    public JKImageView getImageView() {
        return imageView;
    }

    /**
     * 绑定数据
     * @param data
     * @param index
     */
    public void bind(HMPictureQuestionData data, int index) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width is a third of the portrait screen width minus 70dp: 1080px at 3x density gives
        // (1080-210)/3 = 290px.
        layoutParams.width = (JKSystem.GetScreenOrientation(Configuration.ORIENTATION_PORTRAIT).x-JKConvert.DipToPx(70))/3;
        // Dividing by 100 and multiplying by 100 gives a square cell, 290 by 290, within float
        // rounding.
        layoutParams.height = (int)((float)layoutParams.width/100.0f*100.0f);
        imageView.setLayoutParams(layoutParams);

        // The size is reapplied on every bind; the image file name in data.img is appended to the
        // Question/imgs/ assets folder path.
        imageView.setAssetsImagePathAsync("Question/imgs/" + data.img);
    }
}
