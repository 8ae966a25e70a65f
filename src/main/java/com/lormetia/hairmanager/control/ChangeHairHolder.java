/*
 * A row view that shows one hairstyle thumbnail and, for the current hairstyle only, a title band
 * whose label is picked from a numeric style code. The view fields are injected from the layout
 * before bind can use them, so bind must not be called until injection has finished.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_changehairholder)
public class ChangeHairHolder extends LinearLayout {
    // Hair缩略图
    @ViewById(R.id.jkivImage)
    JKImageView imageView;
    // 发型文字
    @ViewById(R.id.tvTitle)
    TextView titleText;
    // 发型标题背景布局
    @ViewById(R.id.vlTitle)
    LinearLayout titleLayout;



    public ChangeHairHolder(Context context) {
        super(context);
    }

    @AfterViews
    void initViews() {
    }

    /**
     * imagePath goes straight to the image view, style chooses only the label text, and isCurrent
     * controls only whether the title band is visible.
     */
    public void bind(String imagePath, int style, boolean isCurrent) {
        // 绑定发型图片
        imageView.setImageSource(imagePath);

        // 只有当前发型显示标题
        if (isCurrent == true) {
            titleLayout.setVisibility(VISIBLE);
        }
        else {
            // INVISIBLE still keeps the band's layout space, so current and non-current rows have
            // the same height.
            titleLayout.setVisibility(INVISIBLE);
        }

        // Style codes 0 to 7 each select one label, so style 4 shows the curly-hair text. Any
        // other code matches no case and leaves whatever text the title already had.
        switch (style) {
            // 短发
            case 0:
                titleText.setText("短发");
                break;

            // 中发
            case 1:
                titleText.setText("中发");
                break;

            // 长发
            case 2:
                titleText.setText("长发");
                break;

            // 直发
            case 3:
                titleText.setText("直发");
                break;

            // 卷发
            case 4:
                titleText.setText("卷发");
                break;

            // 可爱
            case 5:
                titleText.setText("可爱");
                break;

            // 浪漫
            case 6:
                titleText.setText("浪漫");
                break;

            // 时尚
            case 7:
                titleText.setText("时尚");
                break;

            default:
                break;
        }
    }
}
