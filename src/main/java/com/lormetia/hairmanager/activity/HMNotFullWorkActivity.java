/*
 * Shows the works that still need completing in a paged, pull-to-refresh list with an optional
 * filter bar. initViews builds the adapters over the shared items and keywordList lists, forces
 * edit mode on by clicking the modify button, and starts the first load. loadPage is the single
 * path to the server: page, keywords and keyword go to HairApi.getPhotoUserList. Its callback then
 * replaces or appends items, picks the status child and sets the list footer. Filter results come
 * back through onSearchResult (request 1) and reset the list. Clearing the filters also reloads
 * from the first page.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.KeywordAdapter;
import com.lormetia.hairmanager.adapter.WorksHairAdapter;
import com.lormetia.hairmanager.bean.HMWorksHairData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 作品列表界面
 */
@EActivity(R.layout.hairmanager_myworkactivity)
public class HMNotFullWorkActivity extends HMBaseActivity {
    @ViewById(R.id.hmrlvList2)
    HMRefreshListView refreshList;//下拉刷新列表
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;//数据状态View
    @ViewById(R.id.tvTitle)
    TextView titleText;//标题
    @ViewById(R.id.jkivBack)
    JKImageView backButton;//回退按钮
    @ViewById(R.id.jkivClean)
    JKImageView cleanButton;//清空筛选按钮
    @ViewById(R.id.jkivErrorNet)
    JKImageView errorNetButton;//重试按钮
    @ViewById(R.id.jkivModify)
    JKImageView modifyButton;//编辑按钮
    @ViewById(R.id.jktvNewComment)
    JKTextView newCommentText;//最新评论提示
    @ViewById(R.id.jktvNotFull)
    JKTextView notFullText;//完善作品提示
    @ViewById(R.id.jkptrRefresh2)
    JKPullToRefresh refreshLayout;//下拉刷新
    @ViewById(R.id.jkgvMark)
    JKGridView markGrid;//标签展示
    @ViewById(R.id.vlFifter)
    LinearLayout filterLayout;//筛选标签显示层
    @ViewById(R.id.vlEdit)
    LinearLayout editLayout;//编辑视图
    @ViewById(R.id.vrUserinfo)
    RelativeLayout userInfoLayout;//用户信息视图
    @ViewById(R.id.vrNotFull)
    RelativeLayout notFullLayout;//完善作品提醒
    /**
     * worksAdapter and keywordAdapter are built over items and keywordList. Those lists are
     * changed in place and then notified, and are never reassigned.
     */
    WorksHairAdapter worksAdapter;//作品Adapter
    private KeywordAdapter keywordAdapter;//标签Adapter
    @Extra("ReadOnly")
    boolean readOnly = false;
    /**
     * Next page to request. Loads of type 0 and 1 reset it to startPage, and every successful
     * parse adds one, so after a first load the next load-more asks for page 2.
     */
    int page = 1;
    private boolean editMode = false;
    private boolean dataChanged = false;//返回时通知调用界面刷新
    /**
     * keyword holds the single search term. keywords holds the filter tags joined by commas, for
     * example "a,b". Both are sent on every load.
     */
    private String keyword = "";//搜索关键字
    private String keywords = "";//筛选关键字串
    ArrayList<HMWorksHairData> items = new ArrayList<>();
    private ArrayList<String> keywordList = new ArrayList<>();
    private final int startPage = 1;
    /**
     * A page that returns fewer than 21 items is taken to be the last one. The footer flags are
     * chosen from this comparison in loadPage.
     */
    private final int pageSize = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this))
            return;
    }

    /**
     * RESULT_OK is set only if markDataChanged was called earlier. Otherwise no result is set
     * here.
     */
    @Override
    public void finish() {
        if (dataChanged)
            this.setResult(RESULT_OK);

        super.Finish();
    }

    //标记数据更改
    public void markDataChanged() {
        dataChanged = true;
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        this.finish();
    }

    //筛选界面返回
    @OnActivityResult(1)
    void onSearchResult(int resultCode, Intent data) {
        // Runs only for RESULT_OK, and then expects data to be non-null. Any other result code
        // leaves the current filters and list untouched.
        if (resultCode == RESULT_OK) {
            //搜索
            keyword = data.getStringExtra("Search");
            keywordList.clear();
            if (keyword == null)
                keyword = "";
            else
                keywordList.add(keyword);
            //筛选语
            ArrayList<String> list = data.getStringArrayListExtra("Keywords");
            // With no "Keywords" list, the tag string is emptied and the grid shows only the
            // search term, if there is one.
            if (list == null) {
                keywords = "";
                keywordAdapter.notifyDataSetChanged();
                filterLayout.setVisibility(View.VISIBLE);
                loadPage(0);
            } else {
                // Joins the tags with commas, for example ["short","curl"] gives "short,curl".
                // keywordList is then replaced by the tags alone, so the search term is no longer
                // shown in the grid.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (i != 0)
                        builder.append(",");
                    builder.append(list.get(i));
                }
                keywords = builder.toString();
                keywordList.clear();
                keywordList.addAll(list);
                keywordAdapter.notifyDataSetChanged();
                filterLayout.setVisibility(View.VISIBLE);
                loadPage(0);
            }
        }
    }

    @Click(R.id.jkivErrorNet)
    void onRetryClick() {
        loadPage(0);
    }

    /**
     * The filter screen is opened with request code 1, and its result comes back to
     * onSearchResult.
     */
    @Click(R.id.jkivFifter)
    void onFilterClick() {
        Intent intent = new Intent(this, HMHairFifterActivity_.class);
        StartActivityForResult(intent, 1);
    }

    /**
     * Empties the search term and the tags, hides the filter bar and reloads from the first page.
     */
    @Click(R.id.jkivClean)
    void onClearClick() {
        keywords = "";
        keyword = "";
        keywordList.clear();
        filterLayout.setVisibility(View.GONE);
        loadPage(0);
    }

    //切换编辑状态
    @Click(R.id.jkivModify)
    void onModifyClick() {
        // Each click flips editMode, swaps the icon between the save and edit drawables, and
        // passes the new state to the adapter.
        editMode = !editMode;
        if (editMode) {
            modifyButton.setImageResource(R.drawable.hairmanager_selector_savebtn);
        } else {
            modifyButton.setImageResource(R.drawable.hairmanager_selector_editbtn);
        }
        worksAdapter.setEditMode(editMode);
    }

    /**
     * Opens the add-work screen and closes this one, so finish also applies the dataChanged result
     * here.
     */
    @Click(R.id.vlAddwork)
    void onAddWorkClick() {
        Intent intent = new Intent(this, HMAddWorkActivity_.class);
        StartActivity(intent);
        this.finish();
    }

    /**
     * Runs after the views are bound. The performClick below toggles editMode from false to true
     * through the listener that was attached before this method was called. The initial load with
     * type 0 follows.
     */
    @AfterViews
    void initViews() {
        //隐藏编辑视图
        editLayout.setVisibility(View.GONE);
        titleText.setText("完善作品");
        worksAdapter = new WorksHairAdapter(this, items);

        refreshList.setAdapter(worksAdapter);
        // Load-more on the list maps to loadPage(2). Pull-to-refresh on refreshLayout maps to
        // loadPage(1). The callbacks left empty are ignored.
        refreshList.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadPage(2);
            }
        });
        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadMore() {

            }
        });

        keywordAdapter = new KeywordAdapter(this, keywordList);
        markGrid.setAdapter(keywordAdapter);

        //直接进入编辑状态
        modifyButton.performClick();
        loadPage(0);
    }

    //加载界面
    /**
     * @param loadType 0：进行界面加载，显示默认加载动画效果
     *                 1：刷新界面，显示刷新动画
     *                 2：加载更多
     */
    void loadPage(final int loadType) {
        // A full load (type 0) first switches the status view to child 3.
        if (loadType == 0)
            statusSwitcher.setDisplayedChild(3);

        // Type 2 keeps the current page so that it can append. Types 0 and 1 start again from
        // startPage.
        if (loadType == 0 || loadType == 1)
            page = startPage;

        HairApi.getPhotoUserList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> head, String body, byte[] rawBody) {
                ArrayList<HMWorksHairData> list = new ArrayList<HMWorksHairData>();
                // An empty error string means success. The two IntHolder arguments are created
                // here and never read afterwards.
                String error = ResponseParser.parseWorksList(body, list, new IntHolder(0), new IntHolder(0));
                if (error.equals("")) {
                    // page advances only on a successful parse, so a failed load-more retries the
                    // same page.
                    page++;
                    if (loadType == 0 || loadType == 1) {
                        items.clear();
                        items.addAll(list);
                        worksAdapter.notifyDataSetChanged();
                        // After a successful replace, an empty result shows child 4 and a
                        // non-empty one shows child 0.
                        if (list.size() == 0) {
                            statusSwitcher.setDisplayedChild(4);
                        } else {
                            statusSwitcher.setDisplayedChild(0);
                        }
                    } else {
                        items.addAll(list);
                        worksAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On a parse error the message is shown. Only a full load switches to child 2,
                    // so after a refresh the old items stay visible.
                    ToastUtils.showToast(error, Toast.LENGTH_LONG);
                    if (loadType == 0)
                        statusSwitcher.setDisplayedChild(2);
                }

                if (loadType == 1) {
                    refreshLayout.stopRefreshing();
                }

                // For types 0 and 1, list is still empty after a parse error. Since 0 < 21, the
                // footer then gets (true, false), the same as a short page.
                if (loadType == 0 || loadType == 1) {
                    if (list.size() < pageSize)
                        refreshList.setFooterState(true, false);
                    else
                        refreshList.setFooterState(false, false);
                } else if (loadType == 2){
                    // For load-more, an error gives (false, true). A short page gives (true,
                    // true), and a full page of 21 gives (false, false).
                    if (!error.equals(""))
                        refreshList.setFooterState(false, true);
                    else if (list.size() < pageSize)
                        refreshList.setFooterState(true, true);
                    else
                        refreshList.setFooterState(false, false);
                }
            }

            @Override
            public void onFailure(int status) {
                // On a network failure, a full load shows child 1. A refresh only stops its
                // spinner. A load-more sets the footer to (false, true). page is not changed.
                ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                if (loadType == 0)
                    statusSwitcher.setDisplayedChild(1);
                else if (loadType == 1)
                    refreshLayout.stopRefreshing();
                else if (loadType == 2)
                    refreshList.setFooterState(false, true);
            }
        }, page, keywords, keyword, true);
    }
}
