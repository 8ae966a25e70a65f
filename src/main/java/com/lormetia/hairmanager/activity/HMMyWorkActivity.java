/*
 * Shows a paged list of works from HairApi.getPhotoUserList, filtered by a search text and by
 * keywords returned from the filter screen. Every load goes through loadPage. Type 0 resets to
 * page 1 and drives the status switcher, 1 resets to page 1 and stops pull-to-refresh, and 2
 * appends the next page. First loads and refreshes also read two counts from the response and show
 * a new-comment banner and an incomplete-works banner, unless the ReadOnly extra is set. Other
 * buttons open the comment, add-work and incomplete-works screens, and an OK result from the
 * incomplete-works screen reloads the list.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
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

@EActivity(R.layout.hairmanager_myworkactivity)
public class HMMyWorkActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView backButton;

    @ViewById(R.id.jkivClean)
    JKImageView cleanButton;

    @ViewById(R.id.jkivErrorNet)
    JKImageView errorNetButton;

    @ViewById(R.id.hmrlvList2)
    HMRefreshListView refreshList;

    @ViewById(R.id.jkptrRefresh2)
    JKPullToRefresh refreshLayout;

    @ViewById(R.id.jkgvMark)
    JKGridView markGrid;

    @ViewById(R.id.vlFifter)
    LinearLayout filterLayout;

    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;

    @ViewById(R.id.vlEdit)
    LinearLayout editLayout;

    @ViewById(R.id.jkivModify)
    JKImageView modifyButton;

    @ViewById(R.id.vrUserinfo)
    RelativeLayout userInfoLayout;

    @ViewById(R.id.vrNotFull)
    RelativeLayout notFullLayout;

    @ViewById(R.id.jktvNewComment)
    JKTextView newCommentText;

    @ViewById(R.id.jktvNotFull)
    JKTextView notFullText;


    WorksHairAdapter worksAdapter;
    private KeywordAdapter keywordAdapter;

    /**
     * Read from the ReadOnly intent extra; when it is true, neither banner is shown, whatever the
     * counts.
     */
    @Extra("ReadOnly")
    boolean readOnly = false;

    /**
     * Next page to request. Load types 0 and 1 reset it to startPage, and it is incremented only
     * after a successful parse.
     */
    int page = 1;
    private boolean editMode = false;
    /**
     * Search text from the filter screen, sent with keyword on each request. When both are empty,
     * an empty result shows child 4 instead of 5.
     */
    private String search = "";
    /**
     * Comma-joined keywords, for example "short,red".
     */
    String keyword = "";

    ArrayList<HMWorksHairData> items = new ArrayList<>();

    /**
     * Tags shown in markGrid: either the search text alone or the returned keywords, never both.
     */
    private ArrayList<String> keywordList = new ArrayList<>();
    /**
     * A page shorter than 21 rows sets the footer's first flag to true.
     */
    private final int pageSize = 21;
    private final int startPage = 1;
    private final int workType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (JKDebug.CheckStatus(this) == false)
            return;
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @Click({R.id.jkivBack})
    void onBackClick() {
        finish();
    }

    /**
     * Reads the result of request code 1. A missing Search becomes empty; otherwise it is put in
     * the tag list. If Keywords is missing, keyword becomes empty and only the search tag stays;
     * if it is present, the keywords replace the tag list. For example, Search "bob" with Keywords
     * ["short", "red"] gives search "bob", keyword "short,red" and the tags short and red. Either
     * way the tag area is shown and the list reloads from page 1.
     */
    @OnActivityResult(1)
    void onSearchResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            search = data.getStringExtra("Search");
            keywordList.clear();
            if (search == null)
                search = "";
            else {
                keywordList.add(search);
            }

            ArrayList<String> result = data.getStringArrayListExtra("Keywords");
            if (result == null) {
                keyword = "";
                keywordAdapter.notifyDataSetChanged();
                filterLayout.setVisibility(View.VISIBLE);

                loadPage(0);
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < result.size(); i++) {
                    if (i != 0)
                        sb.append(",");

                    sb.append(result.get(i));
                }
                keyword = sb.toString();
                keywordList.clear();
                keywordList.addAll(result);

                keywordAdapter.notifyDataSetChanged();
                filterLayout.setVisibility(View.VISIBLE);

                loadPage(0);
            }
        }
    }

    /**
     * Request code 2 comes from the incomplete-works screen; an OK result reloads from page 1,
     * which also refreshes the banner counts.
     */
    @OnActivityResult(2)
    void onCommentResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            loadPage(0);
        }
    }

    @Click(R.id.jkivErrorNet)
    void onRetryClick() {
        loadPage(0);
    }

    @Click(R.id.jkivFifter)
    void onFilterClick() {
        Intent intent = new Intent(HMMyWorkActivity.this, HMHairFifterActivity_.class);
        StartActivityForResult(intent, 1);
    }

    /**
     * Clears both filters, so the next empty result shows child 4.
     */
    @Click(R.id.jkivClean)
    void onClearClick() {
        keyword = "";
        search = "";
        keywordList.clear();
        filterLayout.setVisibility(View.GONE);
        loadPage(0);
    }

    /**
     * Opens the add-work screen and, unlike onCreateWorkClick, keeps this one open.
     */
    @Click(R.id.vlAddWork)
    void onAddWorkClick() {
        Intent intent = new Intent(HMMyWorkActivity.this, HMAddWorkActivity_.class);
        StartActivity(intent);
    }

    /**
     * Each tap flips editMode, swaps the button between the save and edit images and passes the
     * new mode to the adapter.
     */
    @Click(R.id.jkivModify)
    void onModifyClick() {
        editMode = !editMode;
        if (editMode) {
            modifyButton.setImageResource(R.drawable.hairmanager_selector_savebtn);
        } else {
            modifyButton.setImageResource(R.drawable.hairmanager_selector_editbtn);
        }
        worksAdapter.setEditMode(editMode);
    }

    /**
     * Opens the comment screen with New set to true and hides the banner; only a later load of
     * type 0 or 1 that reports new comments shows it again.
     */
    @Click(R.id.vrUserinfo)
    void onNewCommentClick() {
        Intent intent = new Intent(HMMyWorkActivity.this, HMCommentActivity_.class);
        intent.putExtra("New", true);
        StartActivity(intent);

        userInfoLayout.setVisibility(View.GONE);
    }

    @Click(R.id.vrNotFull)
    void onNotFullClick() {
        Intent intent = new Intent(HMMyWorkActivity.this, HMNotFullWorkActivity_.class);
        StartActivityForResult(intent, 2);
    }

    /**
     * Opens the add-work screen and closes this one.
     */
    @Click(R.id.vlNewWork)
    void onCreateWorkClick() {
        Intent intent = new Intent(HMMyWorkActivity.this, HMAddWorkActivity_.class);
        StartActivity(intent);

        finish();
    }

    /**
     * Runs once the views are bound. It wires load-more to type 2 and pull-to-refresh to type 1
     * and attaches the tag adapter, then starts the first load.
     */
    @AfterViews
    void setupViews() {
        worksAdapter = new WorksHairAdapter(this, items);
        refreshList.setAdapter(worksAdapter);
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

        // Simulates a tap on modifyButton before the first load; with onModifyClick attached, this
        // turns editMode from false to true and shows the save image.
        modifyButton.performClick();

        loadPage(0);
    }

    // nType: 0 = initial load, 1 = pull to refresh, 2 = load more
    void loadPage(final int nType) {
        // Child 3 is shown only during a first load.
        if (nType == 0)
            statusSwitcher.setDisplayedChild(3);

        // For example, after a first load page is 2, so load-more asks for page 2 and sets it to 3
        // on success.
        if (nType == 0 || nType == 1)
            page = startPage;

        // page, keyword and search are read when the call is made, so the callback's page++ only
        // affects the next call.
        HairApi.getPhotoUserList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String response, byte[] data) {
                ArrayList<HMWorksHairData> list = new ArrayList<>();
                // The holders let parseWorksList return the new-comment and incomplete-works
                // counts along with the list.
                IntHolder newComment = new IntHolder(0);
                IntHolder uncompleteCount = new IntHolder(0);
                String status = ResponseParser.parseWorksList(response, list, newComment, uncompleteCount);
                // An empty status means the parse succeeded; any other text is shown as a toast.
                if (status.equals("")) {
                    page++;

                    if (nType == 0 || nType == 1) {
                        items.clear();
                        items.addAll(list);
                        worksAdapter.notifyDataSetChanged();
                        if (list.size() == 0) {
                            // Both keyword and search are checked here, so any filter with no
                            // results gets view 5 and a visible editLayout.
                            if (keyword.equals("") && search.equals("")) {
                                statusSwitcher.setDisplayedChild(4);
                                editLayout.setVisibility(View.INVISIBLE);
                            } else {
                                statusSwitcher.setDisplayedChild(5);
                                editLayout.setVisibility(View.VISIBLE);
                            }
                        } else
                            statusSwitcher.setDisplayedChild(0);

                        // The banners are only ever made visible here, never hidden, and only on
                        // first loads and refreshes. The label is the count followed by a fixed
                        // suffix, so a count of 3 gives "3" plus that suffix.
                        if (newComment.value > 0 && readOnly == false) {
                            userInfoLayout.setVisibility(View.VISIBLE);
                            newCommentText.setText(newComment.value + "条新评论");
                        }

                        if (uncompleteCount.value > 0 && readOnly == false) {
                            notFullLayout.setVisibility(View.VISIBLE);
                            notFullText.setText("您有" + uncompleteCount.value + "组发型作品信息未完善哦!");
                        }
                    } else {
                        items.addAll(list);
                        worksAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(status, Toast.LENGTH_LONG);

                    if (nType == 0)
                        statusSwitcher.setDisplayedChild(2);
                }

                // Only a pull-to-refresh started the spinner, so only type 1 stops it, whether the
                // parse worked or not.
                if (nType == 1)
                    refreshLayout.stopRefreshing();

                // The footer flags follow the row count against pageSize. For example, 21 rows
                // give (false, false) and 5 give (true, false). A failed parse on load-more gives
                // (false, true).
                if (nType == 0 || nType == 1) {
                    if (list.size() < pageSize)
                        refreshList.setFooterState(true, false);
                    else
                        refreshList.setFooterState(false, false);
                } else if (nType == 2) {
                    if (!status.equals(""))
                        refreshList.setFooterState(false, true);
                    else if (list.size() < pageSize)
                        refreshList.setFooterState(true, true);
                    else
                        refreshList.setFooterState(false, false);
                }
            }

            // A network failure leaves page unchanged, so a retry asks for the same page. Each
            // load type clears only its own busy indicator, and a first load shows child 1.
            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);

                if (nType == 0)
                    statusSwitcher.setDisplayedChild(1);
                else if (nType == 1)
                    refreshLayout.stopRefreshing();
                else if (nType == 2)
                    refreshList.setFooterState(false, true);
            }
        }, page, keyword, search,
                false);
    }
}
