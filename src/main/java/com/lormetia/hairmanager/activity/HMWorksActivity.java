/*
 * Shows a user's shared hair works page by page in a staggered grid, with pull-to-refresh,
 * load-more, and a status switcher that changes with the request outcome. loadPage drives all
 * three request kinds against HairApi.getSharesList, using pageIndex as the shared paging state
 * and hairList as the list the adapter reads. A successful parse advances pageIndex, replaces or
 * appends the items, and sets the grid footer from how many items came back. A failure leaves
 * pageIndex unchanged, so the same page is asked for again. Tapping an item opens its detail
 * screen with the photo id and name.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairShowAdapter;
import com.lormetia.hairmanager.bean.HMShowHairData;
import com.lormetia.hairmanager.control.HMStaggeredGrid;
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

@EActivity(R.layout.hairmanager_worksactivity)
public class HMWorksActivity extends HMBaseActivity {

    @ViewById(R.id.hmsgStaggered) HMStaggeredGrid staggeredGrid;
    @ViewById(R.id.jkivBack) JKImageView backButton;
    @ViewById(R.id.jkvsStatus) JKViewSwitcher statusSwitcher;
    @ViewById(R.id.jkptrRefresh) JKPullToRefresh refreshLayout;

    /**
     * The UID extra, passed as the user filter of every list request.
     */
    @Extra("UID") String uid;

    HairShowAdapter adapter;
    /**
     * Next page to request, counted from 1; first load and refresh reset it to 1, and it advances
     * only after a successful parse.
     */
    int pageIndex = 1;
    private final int pageSize = 21;
    /**
     * The same list object is given to the adapter, so it is only ever cleared and refilled in
     * place, never reassigned.
     */
    ArrayList<HMShowHairData> hairList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    /**
     * Retry from the error view restarts as a first load, which switches the status view again and
     * resets paging to page 1.
     */
    @Click(R.id.jkivErrorNet)
    void onRetryClick() {
        loadPage(0);
    }

    @AfterViews
    void initViews() {
        adapter = new HairShowAdapter(this, hairList);
        staggeredGrid.setAdapter(adapter);

        // The grid supplies only load-more, and refresh comes from the pull-to-refresh layout
        // below, so each listener leaves its other callback empty.
        staggeredGrid.setRefreshListener(new RefreshListener() {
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

        loadPage(0);
    }

    @ItemClick(R.id.hmsgStaggered)
    void onItemClick(int position) {
        Intent intent = new Intent(this, HMHairDetailActivity_.class);
        // position indexes hairList directly, which matches the adapter because both share the
        // same list.
        intent.putExtra("PhotoID", hairList.get(position).PhotoID);
        intent.putExtra("Title", hairList.get(position).PhotoName);
        StartActivity(intent);
    }

    // requestMode: 0 = first load, 1 = pull to refresh, 2 = load more
    void loadPage(final int requestMode) {
        // Only a first load switches to child 3 before the request; refresh and load-more keep the
        // current view.
        if (requestMode == 0) {
            statusSwitcher.setDisplayedChild(3);
        }

        // Reset before the call, so the page argument read at the end of this method is 1 for
        // these modes.
        if (requestMode == 0 || requestMode == 1) {
            pageIndex = 1;
        }

        HairApi.getSharesList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String t, byte[] byData) {
                ArrayList<HMShowHairData> hairArray = new ArrayList<>();
                // The parser fills hairArray and returns an empty string on success; any other
                // text is the message to show.
                String errMsg = ResponseParser.parseWorkCollection(t, hairArray);

                if (errMsg.equals("")) {
                    // For example, a first load asks for page 1 and moves pageIndex to 2, so the
                    // next load-more asks for page 2.
                    pageIndex++;

                    if (requestMode == 0 || requestMode == 1) {
                        hairList.clear();
                        hairList.addAll(hairArray);
                        adapter.notifyDataSetChanged();

                        if (hairArray.size() == 0) {
                            statusSwitcher.setDisplayedChild(2);
                        } else {
                            statusSwitcher.setDisplayedChild(0);
                        }

                    } else {
                        hairList.addAll(hairArray);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtils.showToast(errMsg, 1);
                    // On a parse error, a first load or an empty list switches to child 2;
                    // otherwise the items already shown stay.
                    if (requestMode == 0 || hairList.isEmpty()) {
                        statusSwitcher.setDisplayedChild(2);
                    }
                }

                if (requestMode == 1) {
                    refreshLayout.stopRefreshing();
                }

                if (requestMode == 0 || requestMode == 1) {
                    // A page shorter than pageSize marks the end: with 15 of 21 items the footer
                    // gets (true, false). An error also leaves hairArray empty, so it takes the
                    // same branch.
                    if (hairArray.size() < pageSize) {
                        staggeredGrid.setFooterState(true, false);
                    } else {
                        staggeredGrid.setFooterState(false, false);
                    }

                } else if (requestMode == 2) {
                    // Load-more passes true as the second footer argument on an error or a short
                    // page, while a full page of 21 items resets the footer to (false, false).
                    if (!errMsg.equals("")) {
                        staggeredGrid.setFooterState(false, true);
                    } else if (hairArray.size() < pageSize) {
                        staggeredGrid.setFooterState(true, true);
                    } else {
                        staggeredGrid.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int i) {
                ToastUtils.showToast("网络异常", 1);

                if (requestMode == 0) {
                    statusSwitcher.setDisplayedChild(1);
                } else if (requestMode == 1) {
                    refreshLayout.stopRefreshing();
                } else if (requestMode == 2) {
                    staggeredGrid.setFooterState(false, true);
                }
            }
        }, pageIndex, pageSize, uid, "", "");
    }
}
