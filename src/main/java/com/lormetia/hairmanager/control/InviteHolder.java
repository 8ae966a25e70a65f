/*
 * Shows one invited user: an avatar loaded over HTTP, the nick name, the mendian value and the
 * registration date.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMInviteData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_inviteholder)
public class InviteHolder extends LinearLayout {

    public InviteHolder(Context context) {
        super(context);
    }

    @ViewById(R.id.jkivHead)
    JKImageView avatarView;

    @ViewById(R.id.jktvNick)
    JKTextView nickView;

    @ViewById(R.id.jktvStone)
    JKTextView stoneView;

    @ViewById(R.id.jktvTime)
    JKTextView timeView;

    @AfterViews
    void setupViews() {
        // Set once when the views are ready, passing the default avatar drawable as both of the
        // first two options, so every later bind only supplies a URL.
        avatarView.setImageOptions(R.mipmap.hairmanager_customdefault_all_0, R.mipmap.hairmanager_customdefault_all_0, 0, 100);
    }

    public void bind(HMInviteData invite) {
        avatarView.setImageHttp(invite.avatar);
        nickView.setText(invite.nick_name);
        stoneView.setText(invite.mendian);
        // reg_time is in seconds; multiplying by 1000L gives milliseconds as a long, avoiding int
        // overflow.
        timeView.setText(DateTimeUtil.formatDate(false,invite.reg_time*1000L));
    }

}
