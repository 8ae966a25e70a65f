/*
 * Shows two paged lists of users, follows and fans, in one list view that the two radio tabs
 * share. Each loader runs in one of three modes: mode 0 is a full reload, mode 1 is a
 * pull-to-refresh reload and mode 2 appends the next page. Both loaders share the items list, the
 * adapter, the request handle and the status switcher. A successful parse resets or advances that
 * tab's page counter. It also writes the server's total count to the tab label and the user
 * session, and sets the list footer from the page size.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.http.CachedHttpRequest;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairManListAdapter;
import com.lormetia.hairmanager.bean.HMHairManData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_followactivity)
public class HMFollowActivity extends HMBaseActivity {

    @ViewById(R.id.jkivBack)
    JKImageView backButton;

    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;

    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh pullToRefresh;

    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;

    @ViewById(R.id.rbFollow)
    RadioButton followRadio;

    @ViewById(R.id.rbFans)
    RadioButton fansRadio;

    /**
     * Starts from the "Follow" extra for the tab label. Each successful follow-list parse
     * overwrites it with the server total, and addFollowCount adjusts it.
     */
    @Extra("Follow")
    int followCount = 0;

    @Extra("Fans")
    int fansCount = 0;

    /**
     * Next page to request for the follow list. Modes 0 and 1 reset it to 1 before the call, and
     * each successful parse increments it. So after a first load it reads 2, and a load-more asks
     * for page 2.
     */
    int followPage = 1;

    int fansPage = 1;

    /**
     * Single backing list for the adapter, used by both tabs. A mode 0 or 1 load of either tab
     * clears it and refills it with that tab's users.
     */
    ArrayList<HMHairManData> items = new ArrayList<HMHairManData>();

    HairManListAdapter adapter;

    /**
     * When setting the list footer, a response with fewer than 21 entries is treated as the last
     * page.
     */
    private final int pageSize = 21;

    // 网络请求
    private CachedHttpRequest request;

    /* 系统回调 */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(!JKDebug.CheckStatus(this)) return;
    }

    @Override
    public void finish(){
        super.Finish();
    }

    /* 事件回调 */
    @Click({R.id.jkivErrorNet})
    public void onTabClick(){
        // Bound to the error view: retries whichever tab is checked as a full reload (mode 0).
        if(followRadio.isChecked()){
            loadFollowList(0);
        }
        else{
            loadFansList(0);
        }
    }

    /* 初始化 */
    @AfterViews
    void initViews(){
        // The labels first show the counts passed in the extras. The server totals replace them
        // once a list loads.
        followRadio.setText("关注（"+followCount+"）");
        fansRadio.setText("粉丝（"+fansCount+"）");

        adapter = new HairManListAdapter(this, items);
        listView.setAdapter(adapter);

        // The list's load-more calls the checked tab's loader in mode 2, which appends. Its
        // onRefresh does nothing; refreshing comes only from pullToRefresh below.
        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(){

            }

            @Override
            public void onLoadMore(){
                if(followRadio.isChecked()){
                    loadFollowList(2);
                }
                else{
                    loadFansList(2);
                }
            }
        });

        // Pull-down reloads the checked tab in mode 1. This restarts at page 1 but does not switch
        // the status view, so the current rows stay visible until the result arrives.
        pullToRefresh.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(){
                if(followRadio.isChecked()){
                    loadFollowList(1);
                }
                else{
                    loadFansList(1);
                }
            }

            @Override
            public void onLoadMore(){

            }
        });

        // The first load is the follow list in mode 0, whichever radio is checked.
        loadFollowList(0);
    }

    @Click(R.id.jkivBack)
    void onBackClick(){
        finish();
    }

    @Click(R.id.rbFollow)
    void onFollowClick(){
        loadFollowList(0);
    }

    @Click(R.id.rbFans)
    void onFansClick(){
        loadFansList(0);
    }

    @ItemClick(R.id.hmrlvList)
    void openUserSpace(int pos){
        Intent intent = new Intent(this, HMUserSpaceActivity_.class);
        // The tapped row's uid goes to the user space screen under the "ID" key.
        HMHairManData data = items.get(pos);
        intent.putExtra("ID", data.uid);
        StartActivity(intent);
    }

    /* 自定义函数 */
    public void addFollowCount(int add){
        // add is summed as given, so a negative value lowers the count. The session copy and the
        // label are updated together.
        followCount += add;
        UserSessionManager.getInstance().setFollows(followCount);
        followRadio.setText("关注（"+followCount+"）");
    }

    /**
     * Mode 0 shows status child 3 and cancels any request in flight before loading. Modes 1 and 2
     * leave the status view as it is until the response arrives.
     */
    final void loadFollowList(final int mode){
        if(mode == 0){
            statusSwitcher.setDisplayedChild(3);
            if(request != null){
                request.cancel();
            }
        }

        // Both reload modes start from page 1. Mode 2 keeps the current page, which the last
        // success already advanced.
        if((mode == 0)||(mode == 1)){
            followPage = 1;
        }

        // followPage is read when the call is built, after the reset above. The callback's
        // increment therefore only affects the next call.
        request = HairApi.getFollowList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String allResult,
                          byte[] oriResult) {
                ArrayList<HMHairManData> list = new ArrayList<HMHairManData>();
                IntHolder ih = new IntHolder(0);
                // The parser fills list with this page's users and ih with the total follow count.
                // An empty returned string is taken as success; any other text is the message to
                // toast.
                String ret = ResponseParser.parseFollowerList(allResult,list, ih);
                if (ret.equals("")) {
                    followPage++;
                    followCount = ih.value;
                    UserSessionManager.getInstance().setFollows(followCount);
                    followRadio.setText("关注（" + followCount + "）");
                    // Reloads replace the contents and pick the status child: 2 when the result is
                    // empty, 0 otherwise. Load-more appends and does not touch the status view.
                    if((mode==0)||(mode==1)) {
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (items.size() == 0) {
                            statusSwitcher.setDisplayedChild(2);
                        } else {
                            statusSwitcher.setDisplayedChild(0);
                        }
                    } else {
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(ret, 1);
                    // A parse error switches to child 2, the same view as an empty list.
                    statusSwitcher.setDisplayedChild(2);
                }

                // Only mode 1 came from pullToRefresh, so only mode 1 stops that view's
                // refreshing.
                if (mode == 1) {
                    pullToRefresh.stopRefreshing();
                }
                if ((mode == 0)||(mode==1)) {
                    // Example: a reload returning 15 users gives setFooterState(true, false), and
                    // a load-more returning 15 gives (true, true). Exactly 21 in either mode gives
                    // (false, false). This also runs after a parse error, when list is empty.
                    if (list.size() < pageSize) {
                        listView.setFooterState(true, false);
                    } else {
                        listView.setFooterState(false, false);
                    }
                } else if (mode == 2) {
                    if (list.size() < pageSize) {
                        listView.setFooterState(true, true);
                    } else {
                        listView.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Response code -4 is dropped with no toast, and the views stay as they were.
                if(responseCode == -4) return;
                ToastUtils.showToast("网络异常", 1);
                // Each mode restores only the view it changed. Mode 0 shows status child 1, mode 1
                // stops refreshing and mode 2 sets the footer to (false, true).
                if(mode == 0){
                    statusSwitcher.setDisplayedChild(1);
                }
                else if(mode == 1){
                   pullToRefresh.stopRefreshing();
                }
                else if(mode == 2){
                   listView.setFooterState(false, true);
                }
            }
        }, followPage);
    }

    /**
     * Same flow as loadFollowList, but for the fans tab: it uses fansPage, parseFanList and
     * setFans. It writes the same items, request and status view as the follow tab.
     */
    final void loadFansList(final int mode){
        if(mode == 0){
            statusSwitcher.setDisplayedChild(3);
            if(request != null){
                request.cancel();
            }
        }

        if((mode == 0)||(mode == 1)){
            fansPage = 1;
        }

        request = HairApi.getFansList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String allResult,
                          byte[] oriResult) {
                ArrayList<HMHairManData> list = new ArrayList<HMHairManData>();
                IntHolder ih = new IntHolder(0);
                String ret = ResponseParser.parseFanList(allResult, list, ih);
                if (ret.equals("")) {
                    fansPage++;
                    fansCount = ih.value;
                    UserSessionManager.getInstance().setFans(fansCount);
                    fansRadio.setText("粉丝（" + fansCount + "）");
                    if((mode==0)||(mode==1)) {
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (items.size() == 0) {
                            statusSwitcher.setDisplayedChild(2);
                        } else {
                            statusSwitcher.setDisplayedChild(0);
                        }
                    } else {
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(ret, 1);
                    statusSwitcher.setDisplayedChild(2);
                }

                if (mode == 1) {
                    pullToRefresh.stopRefreshing();
                }
                if ((mode == 0)||(mode==1)) {
                    if (list.size() < pageSize) {
                        listView.setFooterState(true, false);
                    } else {
                        listView.setFooterState(false, false);
                    }
                } else if (mode == 2) {
                    if (list.size() < pageSize) {
                        listView.setFooterState(true, true);
                    } else {
                        listView.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // As with the follow list, code -4 is ignored silently.
                if(responseCode == -4) return;
                ToastUtils.showToast("网络异常", 1);
                if(mode == 0){
                    statusSwitcher.setDisplayedChild(1);
                }
                else if(mode == 1){
                    pullToRefresh.stopRefreshing();
                }
                else if(mode == 2){
                    listView.setFooterState(false, true);
                }
            }
        }, fansPage);
    }

}
