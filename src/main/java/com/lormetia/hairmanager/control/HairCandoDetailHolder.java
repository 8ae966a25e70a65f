/*
 * A row that shows one user's avatar from a URL and their nickname from HMHairCandoData. bind
 * needs the two views to have been injected from the layout first.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairCandoData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_haircandodetailholder)
public class HairCandoDetailHolder extends LinearLayout {
    // 头像图片
    @ViewById(R.id.jkivAvatar)
    JKImageView avatarImage;

    // 姓名文字
    @ViewById(R.id.tvUserName)
    TextView    nameText;


    public HairCandoDetailHolder(Context context) {
        super(context);
    }

    /**
     * data must be non-null, because both of its fields are read directly.
     */
    public void bind(HMHairCandoData data) {
        // 绑定头像
        avatarImage.setImageHttp(data.avatar);
        // 绑定姓名
        nameText.setText(data.nick_name);
    }
}
