/*
 * A list row for a hair stylist that shows the avatar, name, work count, job and a follow button
 * drawn from a follow code. bind stores the data and the owning activity, fills the texts, and
 * draws the button. A tap disables the button and sends a follow or unfollow request. On a good
 * reply, the row writes the server's new code into the same HMHairManData object, adjusts the
 * activity's follow count and redraws. bind must run before any click, because the click handler
 * reads hairManData and activity.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMFollowActivity;
import com.lormetia.hairmanager.bean.HMHairManData;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_followholder)
public class FollowHolder extends LinearLayout {
    // 头像
    @ViewById(R.id.jkivHead)
    JKImageView headImage;
    // 关注状态图标
    @ViewById(R.id.jkivFollow)
    JKImageView followIcon;
    // 姓名
    @ViewById(R.id.jktvName)
    JKTextView nameView;
    // 作品个数
    @ViewById(R.id.jktvCount)
    JKTextView countView;
    // 职位
    @ViewById(R.id.jktvJob)
    JKTextView jobView;

    // 关注文本
    @ViewById(R.id.tvFollow)
    TextView followLabel;
    // 关注按钮
    @ViewById(R.id.vlFollow)
    LinearLayout followButton;

    // 发型师数据
    HMHairManData hairManData = null;

    /**
     * The follow counter of this activity is adjusted after each successful toggle; it is set by
     * bind.
     */
    HMFollowActivity activity;

    public FollowHolder(Context context) {
        super(context);
    }

    // 初始化图片显示
    @AfterViews
    void initImages() {
        // Loading and failure both show the same default picture until the avatar URL loads.
        headImage.setImageOptions(
                R.mipmap.hairmanager_defaultimages_all_0,
                R.mipmap.hairmanager_defaultimages_all_0,
                0, 100);
    }

    // 点击关注按钮
    @Click(R.id.vlFollow)
    void onFollowClicked() {

        // The button stays disabled until a reply arrives, so a second tap cannot send a duplicate
        // request. Both callbacks re-enable it. The request carries the current user's uid and the
        // stylist's uid, and asks to follow when follow is 0 and to unfollow for any other code.
        followButton.setEnabled(false);

        // 设置关注状态
        HairApi.setFollow(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap, String s, byte[] bytes) {
                // The IntHolder serves as an out-parameter that the parser fills with the returned
                // follow code.
                IntHolder intHolder = new IntHolder(0);
                String lyErr = ResponseParser.parseFollowResult(s, intHolder);

                // An empty error text counts as success here; any other text is shown to the user
                // as the toast message.
                if (lyErr.equals("") == true) {
                    // 更新关注状态
                    hairManData.follow = intHolder.value;
                    // A returned 0 means the stylist is no longer followed, so the count drops by
                    // one. Every other value counts as a new follow and adds one.
                    if (intHolder.value == 0) {
                        activity.addFollowCount(-1);
                        ToastUtils.showToast("取消关注成功", 1);
                    }
                    else {
                        activity.addFollowCount(1);
                        ToastUtils.showToast("关注成功", 1);
                    }
                    // Redraws from the updated code. Because bind kept the caller's object itself,
                    // the list data sees the new code too.
                    updateFollowState();
                }
                else {
                    ToastUtils.showToast(lyErr, 1);
                }

                // Reached on both a successful reply and a parse error, so the button is always
                // usable again afterwards.
                followButton.setEnabled(true);
            }

            @Override
            public void onFailure(int i) {
                // On a network failure the follow code and the count are left unchanged.
                ToastUtils.showToast("网络异常", 1);
                followButton.setEnabled(true);
            }
        }, UserSessionManager.getInstance().getUid(), hairManData.uid, hairManData.follow == 0);
    }

    // 绑定数据
    public void bind(HMFollowActivity activity, HMHairManData hairManData) {
        // Both references are kept for the click handler and its callbacks.
        this.hairManData = hairManData;
        this.activity = activity;

        // 显示头像
        headImage.setImageHttp(hairManData.avatar);
        // 显示姓名
        nameView.setText(hairManData.nick_name);
        // 显示做品个数
        countView.setText("作品数：" + JKConvert.toString(hairManData.photos));
        // 显示职务
        jobView.setText("职位：" + hairManData.workplace);
        // 显示关注状态
        updateFollowState();
    }

    // 更新关注状态
    private void updateFollowState() {
        // 未关注
        if (hairManData.follow == 0) {
            // A red button invites following. A code other than 0, 1 or 2 matches no branch and
            // keeps the previous label, icon and background.
            followLabel.setText("加关注");
            followIcon.setImageResource(R.mipmap.hairmanager_wodedipanjiaguanzhu_all_0);
            followButton.setBackgroundResource(R.drawable.hairmanager_selector_redbutton);
        }
        // 已关注
        else if (hairManData.follow == 1){
            // A one-way follow switches the button to blue; a mutual follow goes back to red.
            followLabel.setText("已关注");
            followIcon.setImageResource(R.mipmap.hairmanager_wodedipanyiguanzhu_all_0);
            followButton.setBackgroundResource(R.drawable.hairmanager_selector_bluebutton);
        }
        // 互相关注
        else if (hairManData.follow == 2) {
            followLabel.setText("互相关注");
            followIcon.setImageResource(R.mipmap.hairmanager_wodedipanhuguanzhu_all_0);
            followButton.setBackgroundResource(R.drawable.hairmanager_selector_redbutton);
        }
    }
}
