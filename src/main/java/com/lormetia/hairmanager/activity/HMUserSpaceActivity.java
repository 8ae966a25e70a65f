/*
 * Shows a stylist's profile page. The stylist ID from the "ID" extra drives a detail request, and
 * its result fills a header view that sits above a paged list of that stylist's shared works. The
 * header also holds follow and chat controls. Follow toggles go through HairApi.setFollow and
 * update both the session's follow count and the cached userData. Once the views are bound,
 * initViews wires the listeners and calls loadUserInfo; the first batch of shares arrives inside
 * the stylist detail. loadMoreShares then fetches later pages from pageIndex 2 and appends them to
 * shareList, which the adapter reads.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ShowHairRowAdapter;
import com.lormetia.hairmanager.bean.HMHairManData;
import com.lormetia.hairmanager.bean.HMShowHairData;
import com.lormetia.hairmanager.control.HMRefresh2ListView;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_userspaceactivity)
public class HMUserSpaceActivity extends HMBaseActivity{
    /**
     * Stays "" when the intent has no "ID" extra. It is sent as the stylist ID for both the detail
     * request and the share-list request.
     */
    @Extra("ID")
    String userId="";

    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    @ViewById(R.id.hmrlvList)
    HMRefresh2ListView listView;

    JKImageView avatarView;
    JKTextView nameView;
    JKTextView signatureView;
    TextView cityView;
    TextView storeView;
    TextView addressView;
    TextView followButton;
    TextView jianTitleView;
    TextView tangTitleView;
    TextView ranTitleView;
    TextView jianPriceView;
    TextView tangPriceView;
    TextView ranPriceView;
    TextView fansView;

    LinearLayout followLayout;
    LinearLayout callLayout;
    JKImageView followIcon;



    /**
     * Null until a detail response with at least one entry arrives. The follow, chat and share
     * handlers check it, so taps before loading finishes do nothing.
     */
    HMHairManData userData=null;

    ShowHairRowAdapter adapter;
    /**
     * The adapter is given this exact list instance, so it must only be changed in place and then
     * followed by notifyDataSetChanged. Assigning a new list would leave the adapter showing the
     * old one.
     */
    ArrayList<HMShowHairData> shareList=new ArrayList<>();

    /**
     * Next page to request. It starts at 2 because the first batch comes with the stylist detail,
     * and it only advances after a page parses without error.
     */
    int pageIndex=2;
    /**
     * Any response holding fewer items than this is treated as the last page.
     */
    private final int pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JKDebug.CheckStatus(this);
    }

    //––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––回调
    @Override
    public void finish() {
        super.Finish();
    }




    //––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––事件
    @AfterViews
    void initViews(){
        View userView=getLayoutInflater().inflate(R.layout.hairmanager_userspaceheader,null);
        avatarView=(JKImageView) userView.findViewById(R.id.jkivAvatar);
        nameView=(JKTextView) userView.findViewById(R.id.jktvUserName);
        signatureView=(JKTextView)userView.findViewById(R.id.jktvSignature);
        cityView=(TextView)userView.findViewById(R.id.tvCity);
        storeView=(TextView)userView.findViewById(R.id.tvStore);
        addressView=(TextView)userView.findViewById(R.id.tvAddress);
        followButton=(TextView) userView.findViewById(R.id.tvFollow);
        jianPriceView=(TextView)userView.findViewById(R.id.tvJianPrice);
        jianTitleView=(TextView)userView.findViewById(R.id.tvJianTitle);
        tangPriceView=(TextView)userView.findViewById(R.id.tvTangPrice);
        tangTitleView=(TextView)userView.findViewById(R.id.tvTangTitle);
        ranPriceView=(TextView)userView.findViewById(R.id.tvRanPrice);
        ranTitleView=(TextView)userView.findViewById(R.id.tvRanTitle);
        fansView=(TextView)userView.findViewById(R.id.tvFans);
        followLayout=(LinearLayout)userView.findViewById(R.id.vlFollow);
        callLayout=(LinearLayout)userView.findViewById(R.id.vlCall);
        followIcon=(JKImageView)userView.findViewById(R.id.jkivFollow);

        listView.addHeaderView(userView);
        adapter=new ShowHairRowAdapter(HMUserSpaceActivity.this,shareList);
        listView.setAdapter(adapter);

        avatarView.setImageOptions(R.mipmap.hairmanager_customdefault_all_0,R.mipmap.hairmanager_customdefault_all_0,0,100);

        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest is sent to the login screen and no follow request is made.
                if (!UserSessionManager.getInstance().isLoggedIn()){
                    Intent intent=new Intent(HMUserSpaceActivity.this,HMLoginActivity_.class);
                    StartActivity(intent);
                }else if (userData!=null){
                    // A follow value above 0 means the stylist is already followed, so this branch
                    // unfollows by passing false. The else branch follows by passing true.
                    if (userData.follow>0){
                        // The button stays disabled until the callback runs, which blocks repeated
                        // taps from sending duplicate requests. Both onSuccess and onFailure
                        // re-enable it.
                        followButton.setEnabled(false);
                        HairApi.setFollow(new HttpResultCallback() {
                            @Override
                            public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
                                IntHolder follow=new IntHolder(0);
                                String error=ResponseParser.parseFollowResult(s,follow);
                                // An empty error string from the parser means success.
                                if (error.equals("")){
                                    // The session's follow count is adjusted locally instead of
                                    // being fetched again, for example 5 becomes 4.
                                    UserSessionManager.getInstance().setFollows(UserSessionManager.getInstance().getFollows()-1);

                                    ToastUtils.showToast("取消成功", 1);
                                    followButton.setText("加关注");
                                    followIcon.setVisibility(View.VISIBLE);
                                    // Resetting the cached flag makes the next tap take the follow
                                    // branch.
                                    userData.follow=0;
                                }else{
                                    ToastUtils.showToast(error,1);
                                }
                                followButton.setEnabled(true);
                            }

                            @Override
                            public void onFailure(int i) {
                                ToastUtils.showToast("网络异常",1);
                                followButton.setEnabled(true);
                            }
                        },UserSessionManager.getInstance().getUid(),userData.uid,false);
                    }else{
                        followButton.setEnabled(false);
                        HairApi.setFollow(new HttpResultCallback() {
                            @Override
                            public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
                                IntHolder follow=new IntHolder(0);
                                String error=ResponseParser.parseFollowResult(s,follow);
                                if (error.equals("")){
                                    // Local increment, for example 4 becomes 5.
                                    UserSessionManager.getInstance().setFollows(UserSessionManager.getInstance().getFollows()+1);

                                    ToastUtils.showToast("关注成功", 1);
                                    followButton.setText("取消关注");
                                    followIcon.setVisibility(View.GONE);
                                    // Setting the cached flag makes the next tap take the unfollow
                                    // branch.
                                    userData.follow=1;
                                }else{
                                    ToastUtils.showToast(error,1);
                                }
                                followButton.setEnabled(true);
                            }

                            @Override
                            public void onFailure(int i) {
                                ToastUtils.showToast("网络异常",1);
                                followButton.setEnabled(true);
                            }
                        },UserSessionManager.getInstance().getUid(),userData.uid,true);
                    }
                }
            }
        });

        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chat only opens after the profile has loaded, because it passes the stylist's
                // uid, avatar and nick name.
                if (userData==null){
                    return;
                }
                Intent intent=new Intent(HMUserSpaceActivity.this, HMChatActivity_.class);
                intent.putExtra("ID",userData.uid);
                intent.putExtra("TargetUrl",userData.avatar);
                intent.putExtra("Title",userData.nick_name);
                StartActivity(intent);
            }
        });


        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMoreShares();
            }
        });

        // First load. It runs after every widget and listener above is in place, because the
        // callback writes to them.
        loadUserInfo();
    }

    @Click(R.id.jkivBack)
    void onBackClick(){
        finish();
    }

    @Click(R.id.jkivErrorNet)
    void onRefreshClick(){
        // A retry runs the whole load again, which also replaces the contents of shareList.
        loadUserInfo();
    }

    @Click(R.id.jkivShare)
    void onShareClick(){
        // Sharing needs the loaded profile for the nick name and share_url.
        if (userData!=null){
            Intent intent = new Intent(this, HMShareDialog_.class);
            intent.putExtra("Path", JKConvert.toString(R.mipmap.ic_launcher));
            intent.putExtra("PathType", 2);
            intent.putExtra("Title", "造型师"+userData.nick_name+"的酷剪名片");
            intent.putExtra("Message","欢迎关注我的美发名片！");
            intent.putExtra("Url", userData.share_url);
            intent.putExtra("Type", 4);
            StartActivity(intent, R.anim.null_enter_200, R.anim.null_exit_200);
        }
    }


    //––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––––普通方法
    private void loadUserInfo(){
        // Child 3 is shown while the request runs. The switcher then moves to child 0 on success,
        // or to child 1 on a parse error or network failure.
        statusSwitcher.setDisplayedChild(3);
        HairApi.getMyHairman(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> header, String body, byte[] others) {
                ArrayList<HMHairManData> hairmanData=new ArrayList<>();
                String error=ResponseParser.parseStylistDetail(body,hairmanData);
                if (error.equals("")){
                    // If the list is empty and there is no error, userData keeps its previous
                    // value and the header is not touched, but the status still switches to child
                    // 0.
                    if (hairmanData.size()>0){
                        userData=hairmanData.get(0);

                        // The "(Vip)" suffix depends on the logged-in session's VIP flag.
                        nameView.setText(userData.nick_name+(UserSessionManager.getInstance().isVip()?"(Vip)":""));
                        avatarView.setImageHttp(userData.avatar);
                        // When the stylist is not followed, followIcon keeps whatever visibility
                        // it already has.
                        if (userData.follow>0){
                            followButton.setText("取消关注");
                            followIcon.setVisibility(View.GONE);
                        }else{
                            followButton.setText("加关注");
                        }
                        // On the user's own profile, the follow and call controls are hidden.
                        if (userData.uid.equals(UserSessionManager.getInstance().getUid())){
                            followLayout.setVisibility(View.GONE);
                            callLayout.setVisibility(View.GONE);
                        }

                        signatureView.setText(userData.introduce);
                        // The placeholder appears only when both fields are empty. If only one is
                        // empty, the output still joins them with two spaces.
                        if (userData.province.equals("")&&userData.city.equals("")){
                            cityView.setText("暂未填写");
                        }else{
                            cityView.setText(userData.province+"  "+userData.city);
                        }
                        if (userData.mendian.equals("")){
                            storeView.setText("暂未填写");
                        }else{
                            storeView.setText(userData.mendian);
                        }
                        if (userData.address.equals("")){
                            addressView.setText("暂未填写");
                        }else{
                            addressView.setText(userData.address);
                        }

                        // Prices fill up to three slots in order. With two entries, only the first
                        // two slots change and the third keeps its layout text. Entries after the
                        // third are ignored.
                        if (userData.prices.size()>0){
                            jianTitleView.setText(userData.prices.get(0).ClassName);
                            jianPriceView.setText(userData.prices.get(0).BasePrice);
                        }
                        if (userData.prices.size()>1){
                            tangTitleView.setText(userData.prices.get(1).ClassName);
                            tangPriceView.setText(userData.prices.get(1).BasePrice);
                        }
                        if (userData.prices.size()>2){
                            ranTitleView.setText(userData.prices.get(2).ClassName);
                            ranPriceView.setText(userData.prices.get(2).BasePrice);
                        }

                        fansView.setText(JKConvert.toString(userData.fans));

                        // Clearing the list and then calling addAll keeps the same list instance
                        // that the adapter holds.
                        shareList.clear();
                        shareList.addAll(userData.share_list);
                        adapter.notifyDataSetChanged();
                    }
                    statusSwitcher.setDisplayedChild(0);
                }else{
                    ToastUtils.showToast(error,1);
                    statusSwitcher.setDisplayedChild(1);
                }

                // Example: a share_list of 7 items (fewer than 10) gives
                // setFooterState(true,false), while 10 or more items, or no userData, gives
                // (false,false). This also runs after a parse error, using whatever userData an
                // earlier load left behind.
                if (userData!=null&&userData.share_list!=null&&userData.share_list.size()<pageSize){
                    listView.setFooterState(true,false);
                }else{
                    listView.setFooterState(false,false);
                }

            }

            @Override
            public void onFailure(int i) {
                statusSwitcher.setDisplayedChild(1);
            }
        },userId);
    }

    void loadMoreShares(){
        // The request sends pageIndex, pageSize and the stylist's userId, and passes "" for the
        // last two arguments.
        HairApi.getSharesList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> header, String body, byte[] others) {
                ArrayList<HMShowHairData> showHairDataArrayList=new ArrayList<>();
                String error=ResponseParser.parseWorkCollection(body,showHairDataArrayList);
                if (error.equals("")){
                    // pageIndex only advances here, so a failed page is requested again with the
                    // same index on the next load-more.
                    pageIndex++;
                    shareList.addAll(showHairDataArrayList);
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showToast(error,1);
                }

                // This check also runs after a parse error, when the list is empty, so an error
                // gives setFooterState(true,true) just like a short final page. Example: 3 items
                // gives (true,true).
                if (showHairDataArrayList.size()<pageSize){
                    listView.setFooterState(true,true);
                }else{
                    listView.setFooterState(false,false);
                }
            }

            @Override
            public void onFailure(int i) {
                ToastUtils.showToast("网络异常",1);
                // A network failure gives (false,true), which differs from the short-page result.
                listView.setFooterState(false, true);
            }
        },pageIndex, pageSize,userId,"","");
    }
}
