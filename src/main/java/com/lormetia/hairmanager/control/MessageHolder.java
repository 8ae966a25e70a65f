/*
 * Shows one message row: an avatar loaded over HTTP, t_nick_name, the message text, a time text
 * and a count that is hidden when zero.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMMessageData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_messageholder)
public class MessageHolder extends LinearLayout {

    public MessageHolder(Context context) {
        super(context);
    }

    @ViewById(R.id.jkivHead)
    JKImageView avatarView;

    @ViewById(R.id.jktvName)
    JKTextView nameView;

    @ViewById(R.id.jktvContent)
    JKTextView contentView;

    @ViewById(R.id.tvTime)
    TextView timeView;

    @ViewById(R.id.tvNum)
    TextView numView;


    @AfterViews
    void setupViews() {
        // Applied once after view lookup, so each bind only sets the avatar URL.
        avatarView.setImageOptions(R.mipmap.hairmanager_customdefault_all_0, R.mipmap.hairmanager_customdefault_all_0, 0, 100);
    }

    public void bind(HMMessageData message) {
        avatarView.setImageHttp(message.avatar);
        nameView.setText(message.t_nick_name);
        timeView.setText(message.time);
        numView.setText(JKConvert.toString(message.num));
        // Both branches set visibility because a reused row may have hidden the count earlier, and
        // GONE also frees its space; e.g. num 0 hides the count while num 3 shows it.
        if(message.num==0)
            numView.setVisibility(View.GONE);
        else
            numView.setVisibility(View.VISIBLE);
        contentView.setText(message.message);
    }

}
