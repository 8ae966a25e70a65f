/*
 * Shows one chat message, placed on the right for the signed-in user and on the left for anyone
 * else. The view fields are filled by ChatMessageInflater, so bind works only on instances from
 * its create method. bind stores the other party's id and sets the text and a time label. It then
 * aligns the bubble, text and time and picks which avatar is visible. Tapping an avatar opens a
 * user space for the session uid or for the stored id.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMUserSpaceActivity_;
import com.lormetia.hairmanager.bean.HMChatData;
import com.lormetia.hairmanager.manager.UserSessionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_chatholder)
public class ChatMessageView extends LinearLayout
{
    /**
     * Set by bind and passed by openOtherProfile as the ID extra; it is null before the first
     * bind.
     */
    private String userId;

    @ViewById(R.id.jkvsSwitcher)
    JKViewSwitcher switcher;

    @ViewById(R.id.tvChat)
    TextView chatText;

    @ViewById(R.id.tvTime)
    TextView timeText;

    @ViewById(R.id.vlChat)
    LinearLayout chatLayout;

    @ViewById(R.id.jkivMyself)
    JKImageView myAvatar;

    @ViewById(R.id.jkivOther)
    JKImageView otherAvatar;

    @AfterViews
    void setupAvatars()
    {
        myAvatar.setImageOptions(R.mipmap.hairmanager_customdefault_all_0,R.mipmap.hairmanager_customdefault_all_0,0,100);
        otherAvatar.setImageOptions(R.mipmap.hairmanager_customdefault_all_0,R.mipmap.hairmanager_customdefault_all_0,0,100);
    }

    @Click(R.id.jkivMyself)
    void openMyProfile()
    {
        // No activity is started when no current activity is reported.
        JKBaseActivity pActivity= JKSystem.GetCurrentActivity();
        if(pActivity!=null)
        {
            Intent pIntent=new Intent(pActivity, HMUserSpaceActivity_.class);
            pIntent.putExtra("ID", UserSessionManager.getInstance().getUid());
            pActivity.StartActivity(pIntent);
        }
    }

    @Click(R.id.jkivOther)
    void openOtherProfile()
    {
        JKBaseActivity pActivity= JKSystem.GetCurrentActivity();
        if(pActivity!=null)
        {
            Intent pIntent=new Intent(pActivity, HMUserSpaceActivity_.class);
            // Uses the id passed to bind, not the message's uid.
            pIntent.putExtra("ID",userId);
            pActivity.StartActivity(pIntent);
        }
    }

    public ChatMessageView(Context context)
    {
        super(context);
    }

    public void bind(HMChatData pChatData,String id)
    {
        userId=id;
        // Resets the switcher to its first child each time a row is rebound.
        switcher.setDisplayedChild(0);
        chatText.setText(pChatData.message);
        // Messages from today show only the time, older ones the full date and time
        if(com.dalbeto.algorithm.DateTimeUtil.currentDate(false).equals(com.dalbeto.algorithm.DateTimeUtil.formatDate(false, pChatData.dateline*1000L)))
        {
            String next=com.dalbeto.algorithm.DateTimeUtil.formatTime(pChatData.dateline*1000L);
            // Drops the last three characters, so a value of the form HH:MM:SS becomes HH:MM.
            timeText.setText(next.substring(0,next.length()-3));
        }
        else
        {
            String next= com.dalbeto.algorithm.DateTimeUtil.formatDateTime(false, pChatData.dateline*1000L);
            timeText.setText(next.substring(0,next.length()-3));
        }

        // The cast requires chatLayout's parent to be a FrameLayout; otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams param1=(FrameLayout.LayoutParams)chatLayout.getLayoutParams();
        // Both branches set every gravity and both visibilities, so a reused row never keeps the
        // alignment or avatar of an earlier message.
        if(UserSessionManager.getInstance().getUid().equals(pChatData.uid))
        {
            chatLayout.setBackgroundResource(R.drawable.msg_dialog_r);
            param1.gravity= Gravity.END;
            chatLayout.setLayoutParams(param1);

            LinearLayout.LayoutParams param2=(LinearLayout.LayoutParams)chatText.getLayoutParams();
            param2.gravity=Gravity.END;
            chatText.setLayoutParams(param2);

            LinearLayout.LayoutParams param3=(LinearLayout.LayoutParams)timeText.getLayoutParams();
            param3.gravity=Gravity.END;
            timeText.setLayoutParams(param3);

            myAvatar.setImageHttp(pChatData.avatar);
            myAvatar.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE keeps the unused avatar's space in the layout.
            otherAvatar.setVisibility(INVISIBLE);
        }
        else
        {
            chatLayout.setBackgroundResource(R.drawable.msg_dialog_l);
            param1.gravity= Gravity.START;
            chatLayout.setLayoutParams(param1);

            LinearLayout.LayoutParams param2=(LinearLayout.LayoutParams)chatText.getLayoutParams();
            param2.gravity=Gravity.START;
            chatText.setLayoutParams(param2);

            LinearLayout.LayoutParams param3=(LinearLayout.LayoutParams)timeText.getLayoutParams();
            param3.gravity=Gravity.START;
            timeText.setLayoutParams(param3);

            otherAvatar.setImageHttp(pChatData.avatar);
            myAvatar.setVisibility(INVISIBLE);
            otherAvatar.setVisibility(VISIBLE);
        }
    }
}
