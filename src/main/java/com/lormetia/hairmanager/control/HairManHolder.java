/*
 * Row for a list of stylists. It shows avatar, name, store, city, share count, up to three work
 * thumbnails and a follow toggle. bind stores the data and fills the views, and the click handlers
 * read that stored data to open a work's detail screen or change follow state. Follow requests
 * disable the button and hand the reply to FollowCallback or UnfollowCallback. Those callbacks
 * write back to followText and hairManData.follow and re-enable the button.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMHairDetailActivity_;
import com.lormetia.hairmanager.activity.HMLoginActivity_;
import com.lormetia.hairmanager.bean.HMHairManData;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_showhairmanholder)
public class HairManHolder extends LinearLayout {
    @ViewById(R.id.jkivHead)
    JKImageView headImage;

    @ViewById(R.id.jkivWork1)
    JKImageView work1Image;

    @ViewById(R.id.jkivWork2)
    JKImageView work2Image;

    @ViewById(R.id.jkivWork3)
    JKImageView work3Image;

    @ViewById(R.id.tvName)
    TextView nameText;

    @ViewById(R.id.tvStore)
    TextView storeText;

    @ViewById(R.id.tvCity)
    TextView cityText;

    @ViewById(R.id.tvNum)
    TextView numText;

    @ViewById(R.id.tvFollow)
    TextView followText;

    @ViewById(R.id.vlBg)
    LinearLayout bgLayout;

    /**
     * Set by bind and read by every click handler; the follow callbacks also update its follow
     * field after a successful reply.
     */
    HMHairManData hairManData;

    public HairManHolder(Context context) {
        super(context);
    }



    @AfterViews
    void initImages(){
        // Takes the x value of JKSystem.GetScreenOrientation(1), subtracts 40 dip and divides by
        // three with integer division; e.g. x = 1080 and 40 dip = 120 px give 320 px per work
        // image.
        int nWidth=(JKSystem.GetScreenOrientation(1).x-JKConvert.DipToPx(40.0f))/3;
        ViewGroup.LayoutParams params1=work1Image.getLayoutParams();
        params1.width=nWidth;
        // Height is 1.3 times the width, truncated to int: 320 px wide gives 416 px tall.
        params1.height=(int)(nWidth*1.3);

        ViewGroup.LayoutParams params2=work2Image.getLayoutParams();
        params2.width=nWidth;
        params2.height=(int)(nWidth*1.3);

        work1Image.setLayoutParams(params1);
        work2Image.setLayoutParams(params2);
        // work3Image is given the same params object as work2Image, so both share one width and
        // height.
        work3Image.setLayoutParams(params2);

        work1Image.setImageOptions(R.mipmap.hairmanager_defaultimages_all_0,R.mipmap.hairmanager_defaultimages_all_0,100,200);
        work2Image.setImageOptions(R.mipmap.hairmanager_defaultimages_all_0,R.mipmap.hairmanager_defaultimages_all_0,100,200);
        work3Image.setImageOptions(R.mipmap.hairmanager_defaultimages_all_0,R.mipmap.hairmanager_defaultimages_all_0,100,200);

        // The avatar gets its own default drawable, distinct from the one used by the work
        // thumbnails.
        headImage.setImageOptions(R.mipmap.hairmanager_customdefault_all_0,R.mipmap.hairmanager_customdefault_all_0,100,200);
    }

    /**
     * Opens the detail screen for the first shared photo only if the list has at least one entry;
     * the other openWork methods repeat this for indexes 1 to 3.
     */
    @Click(R.id.jkivWork1)
    void openWork1(){
        if(hairManData.share_list.size()>0) {
            JKBaseActivity baseActivity = JKSystem.GetCurrentActivity();

            Intent intent = new Intent(JKSystem.GetCurrentActivity(), HMHairDetailActivity_.class);
            intent.putExtra("PhotoID", hairManData.share_list.get(0).PhotoID);
            intent.putExtra("Title", hairManData.share_list.get(0).PhotoName);
            // When no current activity is available, the click silently does nothing.
            if (baseActivity != null) {
                baseActivity.StartActivity(intent);
            }
        }
    }

    @Click(R.id.jkivWork2)
    void openWork2(){
        if(hairManData.share_list.size()>1) {
            JKBaseActivity baseActivity = JKSystem.GetCurrentActivity();

            Intent intent = new Intent(JKSystem.GetCurrentActivity(), HMHairDetailActivity_.class);
            intent.putExtra("PhotoID", hairManData.share_list.get(1).PhotoID);
            intent.putExtra("Title", hairManData.share_list.get(1).PhotoName);
            if (baseActivity != null) {
                baseActivity.StartActivity(intent);
            }
        }
    }

    @Click(R.id.jkivWork3)
    void openWork3(){
        if(hairManData.share_list.size()>2) {
            JKBaseActivity baseActivity = JKSystem.GetCurrentActivity();

            Intent intent = new Intent(JKSystem.GetCurrentActivity(), HMHairDetailActivity_.class);
            intent.putExtra("PhotoID", hairManData.share_list.get(2).PhotoID);
            intent.putExtra("Title", hairManData.share_list.get(2).PhotoName);
            if (baseActivity != null) {
                baseActivity.StartActivity(intent);
            }
        }
    }

    /**
     * Bound to jkivWork4, which has no field here; it needs at least four shared photos to act.
     */
    @Click(R.id.jkivWork4)
    void openWork4(){
        if(hairManData.share_list.size()>3) {
            JKBaseActivity baseActivity = JKSystem.GetCurrentActivity();

            Intent intent = new Intent(JKSystem.GetCurrentActivity(), HMHairDetailActivity_.class);
            intent.putExtra("PhotoID", hairManData.share_list.get(3).PhotoID);
            intent.putExtra("Title", hairManData.share_list.get(3).PhotoName);
            if (baseActivity != null) {
                baseActivity.StartActivity(intent);
            }
        }
    }

    /**
     * A logged-out user is sent to the login screen and nothing else happens. Otherwise a follow
     * value above zero sends an unfollow request and anything else sends a follow request, each
     * with the current user's id and this stylist's uid.
     */
    @Click(R.id.tvFollow)
    public void onFollowClick(){
        if(!UserSessionManager.getInstance().isLoggedIn()){
            JKBaseActivity currentActivity = JKSystem.GetCurrentActivity();
            if (currentActivity != null) {
                currentActivity.StartActivity(new Intent(JKSystem.GetCurrentActivity(), HMLoginActivity_.class));
            }
            return;
        }

        if(hairManData.follow>0){
            // Disabling first blocks repeated taps from sending overlapping requests until a
            // callback re-enables the button.
            followText.setEnabled(false);
            HairApi.setFollow(
                    new UnfollowCallback(this),
                    UserSessionManager.getInstance().getUid(),
                    hairManData.uid,
                    false
            );
        }else{

            followText.setEnabled(false);
            HairApi.setFollow(
                    new FollowCallback(this),
                    UserSessionManager.getInstance().getUid(),
                    hairManData.uid,
                    true
            );

        }
    }

    /**
     * Fills every view from data and keeps it for the click handlers; nPos only chooses the row
     * shading.
     */
    public void bind(HMHairManData data,int nPos){
        hairManData=data;
        headImage.setImageHttp(data.avatar);
        nameText.setText(data.nick_name);
        storeText.setText(data.mendian);

        // Any follow value above zero shows the unfollow label (取消关注); zero or less shows follow
        // (关注).
        if(data.follow>0){
            followText.setText("取消关注");
        }else{
            followText.setText("关注");
        }

        // INVISIBLE hides the button but keeps its space, so a user's own row lines up with the
        // others.
        if(data.uid.equals(UserSessionManager.getInstance().getUid())){
            followText.setVisibility(INVISIBLE);
        }else{
            followText.setVisibility(VISIBLE);
        }

        // The placeholder 暂无 appears only when both ids are -1; otherwise province and city are
        // joined with two spaces.
        if(data.province_id==-1&&data.city_id==-1){
            cityText.setText("暂无");
        }else{
            cityText.setText(data.province+"  "+data.city);
        }

        numText.setText(JKConvert.toString(data.shares));

        // Missing works are made fully transparent instead of removed, so the three columns keep
        // their positions; the click handlers check the list size before opening anything.
        if(data.share_list.size()>0){
            work1Image.setImageHttp(data.share_list.get(0).thumb);
            work1Image.setAlpha(1.0f);
        }else{
            work1Image.setAlpha(0.0f);
        }

        if(data.share_list.size()>1){
            work2Image.setImageHttp(data.share_list.get(1).thumb);
            work2Image.setAlpha(1.0f);
        }else{
            work2Image.setAlpha(0.0f);
        }

        if(data.share_list.size()>2){
            work3Image.setImageHttp(data.share_list.get(2).thumb);
            work3Image.setAlpha(1.0f);
        }else{
            work3Image.setAlpha(0.0f);
        }

        // The low bit of nPos alternates the shading: position 4 gets the first color, position 5
        // the second.
        if((nPos&1)==0){
            bgLayout.setBackgroundColor(0xFFF2EFF0);
        }else {
            bgLayout.setBackgroundColor(0xFFE6E6E6);
        }
    }
}
