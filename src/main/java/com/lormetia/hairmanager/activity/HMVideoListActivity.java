/*
 * Shows a paged, category-filtered video list: a horizontal title strip picks the category,
 * pull-to-refresh reloads page one, and reaching the end of the list loads the next page. Every
 * load goes through loadVideos, which shares page, categoryId and the two lists across requests
 * and uses loadSeq to drop responses overtaken by a newer request. The first successful load with
 * no category chosen also fills the title strip and selects its first entry. Tapping a video opens
 * its detail page only for a logged-in user with video viewing enabled.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.VideoListAdapter;
import com.lormetia.hairmanager.adapter.VideoTitleAdapter;
import com.lormetia.hairmanager.bean.HMVideoListData;
import com.lormetia.hairmanager.bean.HMVideoTitleData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_videolistactivity)
public class HMVideoListActivity extends HMBaseActivity {
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusView;
    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh refreshView;
    @ViewById(R.id.jkhlvTitle)
    JKHorizontalListView titleListView;
    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;

    VideoListAdapter videoAdapter;
    VideoTitleAdapter titleAdapter;

    /**
     * Row count of a full page; a response with fewer rows sets the footer's first flag.
     */
    final private int pageSize = 20;
    /**
     * Next page to request; it is reset to 1 for a first load or refresh and advanced by one after
     * each successful response.
     */
    int page = 1;
    /**
     * Empty until a category is chosen; while it is empty, a successful first load or refresh
     * takes the first title as the category.
     */
    String categoryId = "";

    ArrayList<HMVideoListData> videoList = new ArrayList<>();
    ArrayList<HMVideoTitleData> titleList = new ArrayList<>();
    /**
     * Increased for every request. Only the response of the latest request is applied.
     */
    int loadSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (JKDebug.CheckStatus(this) == false)
            return ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // titleAdapter is already set here, because initViews runs during onCreate when the layout
        // is set, before onResume.
        titleAdapter.notifyDataSetChanged();
    }

    @ItemClick(R.id.jkhlvTitle)
    void onTitleItemClick(int position) {
        // Only the tapped entry keeps bSelect true; its id becomes the category, and the list
        // reloads from page 1 with the loading page shown.
        for (int i = 0; i < titleList.size(); i++) {
            if (i == position) {
                titleList.get(i).bSelect = true;
                categoryId = titleList.get(i).id;
            }
            else {
                titleList.get(i).bSelect = false;
            }
        }
        titleAdapter.notifyDataSetChanged();
        loadVideos(0);
    }

    @ItemClick(R.id.hmrlvList)
    void onVideoItemClick(int position) {
        // Checks run in order: a user who is not logged in goes to login, a logged-in user without
        // video viewing goes to the permission page, and otherwise the detail page gets the row's
        // id as ID.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            if (UserSessionManager.getInstance().isVideoViewEnabled()) {
                Intent intent = new Intent(this, HMVideoDetailActivity_.class);
                intent.putExtra("ID", videoList.get(position).id);
                StartActivity(intent);
            }
            else {
                StartActivity(new Intent(this, HMVideoPermissionActivity_.class));
            }
        }
        else {
            StartActivity(new Intent(this, HMLoginActivity_.class));
        }
    }

    @AfterViews
    void initViews() {
        videoAdapter = new VideoListAdapter(this, videoList);
        listView.setAdapter(videoAdapter);

        titleAdapter = new VideoTitleAdapter(this, titleList);
        titleListView.setAdapter(titleAdapter);

        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadVideos(2);
            }
        });

        refreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos(1);
            }

            @Override
            public void onLoadMore() {
            }
        });

        loadVideos(0);
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.jkivErrorNet)
    void onRetryClick() {
        loadVideos(0);
    }

    @Click(R.id.jkivAD)
    void onInviteClick() {
        StartActivity(new Intent(this, HMInviteActivity_.class));
    }

    @Click(R.id.vlTalk)
    void onWebClick() {
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("Url", "http://share.example/s/video");
        StartActivity(intent);
    }

    // type: 0 first load, 1 pull-to-refresh, 2 load next page
    final void loadVideos(final int type) {
        // Only a first load covers the screen with the loading page; refresh and load-more keep
        // the current rows visible.
        if (type == 0) {
            statusView.setDisplayedChild(3);
        }

        if (type == 0 || type == 1) {
            page = 1;
        }
        // The callbacks compare their captured seq with loadSeq. For example, if a refresh (seq 4)
        // starts while a load-more (seq 3) is pending, the later response to seq 3 returns early
        // without changing page or rows.
        final int seq = ++loadSeq;

        HairApi.getVideoList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> header, String result, byte[] bytes) {
                if (seq != loadSeq) {
                    // A stale refresh still stops its spinner, since only a type 1 response stops
                    // it and the newer request may not be a refresh.
                    if (type == 1) {
                        refreshView.stopRefreshing();
                    }
                    return;
                }
                final ArrayList<HMVideoListData> list = new ArrayList<>();
                final ArrayList<HMVideoTitleData> titleDataList = new ArrayList<>();
                String error = ResponseParser.parseVideoList(result, list, titleDataList);
                if (error.equals("")) {
                    // Example: a first load asks for page 1 and moves page to 2; the next
                    // load-more asks for page 2 and moves it to 3.
                    page++;
                    if (type == 0 || type == 1) {
                        videoList.clear();
                        videoList.addAll(list);
                        videoAdapter.notifyDataSetChanged();
                        // Posted so that the scroll back to the first row runs on a later turn of
                        // the UI thread, after this callback returns.
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                listView.requestFocusFromTouch();
                                listView.setSelection(0);
                            }
                        });

                        statusView.setDisplayedChild(0);

                        // Titles are replaced only while no category is set, so once a category
                        // exists a refresh leaves the strip alone. The flag set on titleDataList's
                        // first entry reaches titleList, because addAll stored the same objects.
                        if (categoryId.equals("")) {
                            if (titleDataList.size() > 0) {
                                titleList.clear();
                                titleList.addAll(titleDataList);
                                categoryId = titleDataList.get(0).id;
                                titleDataList.get(0).bSelect = true;
                                titleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    else {
                        videoList.addAll(list);
                        videoAdapter.notifyDataSetChanged();
                    }
                }
                else {
                    // On a parser error, a first load shows the server error page; refresh and
                    // load-more keep both the rows and page unchanged.
                    ToastUtils.showToast(error, 1);
                    if (type == 0) {
                        statusView.setDisplayedChild(2);
                    }
                }

                if (type == 1) {
                    refreshView.stopRefreshing();
                }

                if (type == 0 || type == 1) {
                    // Footer flags come from list.size(): for example, 12 rows sets the first flag
                    // and 20 rows clears it. On load-more a short page sets both flags, a parser
                    // error sets only the second, and a full page clears both.
                    if (list.size() < pageSize) {
                        listView.setFooterState(true, false);
                    }
                    else {
                        listView.setFooterState(false, false);
                    }
                }
                else if (type == 2) {
                    if (!error.equals("")) {
                        listView.setFooterState(false, true);
                    }
                    else if (list.size() < pageSize) {
                        listView.setFooterState(true, true);
                    }
                    else {
                        listView.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int id) {
                // Same stale check as in onSuccess, so a failure that has been overtaken shows no
                // toast.
                if (seq != loadSeq) {
                    if (type == 1) {
                        refreshView.stopRefreshing();
                    }
                    return;
                }
                ToastUtils.showToast("网络异常", 1);
                if (type == 0) {
                    statusView.setDisplayedChild(1);
                }
                else if (type == 1) {
                    refreshView.stopRefreshing();
                }
                else if (type == 2) {
                    listView.setFooterState(false, true);
                }
            }
        }, categoryId, page);
    }
}
