/*
 * Shows one comment row: the avatar, the attached work thumbnail, the nickname, the time and the
 * text. An adapter calls bind, which stores the comment and fills the views. Tapping the avatar
 * opens the commenter's user space, using the uid of the stored comment. So bind must have run
 * before the avatar can be clicked usefully.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMUserSpaceActivity_;
import com.lormetia.hairmanager.bean.HMCommentData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：评论中单个评论元素的样式
 */
@EViewGroup(R.layout.hairmanager_commentitemholder)
public class CommentItemHolder extends LinearLayout {
    @ViewById(R.id.jkivHead)
    JKImageView headImage;
    @ViewById(R.id.jkivWork)
    JKImageView workImage;
    @ViewById(R.id.jktvContent)
    JKTextView contentText;
    @ViewById(R.id.tvNick)
    TextView nickText;
    @ViewById(R.id.tvTime)
    TextView timeText;

    // 评论数据，由adapter传入
    private HMCommentData comment;

    /**
     * @Description :构造
     */
    public CommentItemHolder(Context context) {
        super(context);
    }

    /**
     * @Description :查看评论用户空间
     */
    @Click(R.id.jkivHead)
    void onHeadClick() {
        // When there is no current activity, the click does nothing.
        JKBaseActivity activity = JKSystem.GetCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, HMUserSpaceActivity_.class);
            intent.putExtra("ID", comment.uid);
            activity.StartActivity(intent);
        }
    }

    @AfterViews
    void initImages() {
        // Both images use the same placeholder resource for their first two options.
        headImage.setImageOptions(R.mipmap.hairmanager_defaultimages_all_0,R.mipmap.hairmanager_defaultimages_all_0,0,100);
        workImage.setImageOptions(R.mipmap.hairmanager_defaultimages_all_0,R.mipmap.hairmanager_defaultimages_all_0,0,100);
    }

    /**
     * @param comm 评论数据
     * @Description :显示评论数据
     */
    public void bind(HMCommentData comm) {
        comment = comm;
        headImage.setImageSource(comm.avatar);
        workImage.setImageSource(comm.PhotoThumb);
        nickText.setText(comm.nick_name);
        // create_time is treated as seconds and converted to milliseconds. The 1000L keeps the
        // product in long range: 1,500,000,000 × 1000 = 1.5e12 would overflow an int.
        String time = DateTimeUtil.formatDateTime(false, comm.create_time * 1000L);
        // 去掉时间末尾三个字符
        timeText.setText(time.substring(0, time.length() - 3));
        contentText.setText(comm.content);
    }
}
