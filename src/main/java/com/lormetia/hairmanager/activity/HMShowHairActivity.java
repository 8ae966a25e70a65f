/*
 * Shows a paged, staggered grid of hair-show entries fetched with HairApi.getMajorList, with
 * pull-to-refresh and load-more. All loading goes through loadHairList: type 0 runs once after the
 * views are bound and locks the screen, type 1 comes from refreshLayout and restarts at page 1,
 * and type 2 comes from the grid's load-more and appends the next page. The page counter and
 * hairList are shared by these calls and the adapter. The adapter is given hairList itself, so the
 * list is changed in place and each change is followed by notifyDataSetChanged. Tapping an item
 * hands the whole list and the tapped position to the detail screen.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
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
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_showhairactivity)
public class HMShowHairActivity extends HMBaseActivity{

    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.hmsgStaggered)
    HMStaggeredGrid staggeredGrid;
    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh refreshLayout;

    HairShowAdapter adapter;
    ArrayList<HMShowHairData> hairList = new ArrayList<HMShowHairData>();
    /**
     * Next page to request: reset to 1 for types 0 and 1, and raised only after a response parses
     * with no error, so a failed load-more asks for the same page again.
     */
    int page = 1;
    /**
     * A page with fewer than 21 items is treated as the last one when the footer state is set.
     */
    private final int pageSize = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @AfterViews
    void initViews() {
        adapter = new HairShowAdapter(this, hairList);
        staggeredGrid.setAdapter(adapter);
        // The grid's listener only handles load-more, and refreshLayout's only handles refresh;
        // each one's other callback is left empty so the two gestures never overlap.
        staggeredGrid.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadHairList(2);
            }
        });
        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadHairList(1);
            }

            @Override
            public void onLoadMore() {

            }
        });

        loadHairList(0);
    }

    @ItemClick(R.id.hmsgStaggered)
    void openDetail(int position) {
        Intent dialogIntent = new Intent(HMShowHairActivity.this, HMShowHairDeteailActivity_.class);
        dialogIntent.putExtra("Position", position);
        // The whole loaded list goes along so the detail pager can swipe through every entry from
        // the tapped one. An ArrayList passed to putExtra is stored as Serializable, so
        // HMShowHairData must be serializable.
        dialogIntent.putExtra("List", hairList);
        StartActivity(dialogIntent);
    }

    /**
     * type 0: first load with lock screen, 1: pull to refresh, 2: load next page
     */
    void loadHairList(final int type) {
        if(type == 0) {
            LockScreen("正在加载列表");
        }
        // Type 2 keeps the current page, which was already moved past the last one loaded.
        if(type == 0 || type == 1)
            page = 1;
        HairApi.getMajorList(new HttpResultCallback() {

            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] binary) {

                ArrayList<HMShowHairData> list = new ArrayList<HMShowHairData>();
                // parseShowHairs fills list and returns a message, where an empty string means
                // success.
                String message = ResponseParser.parseShowHairs(body, list);

                if(message.equals("")) {
                    // For example, the first load requests page 1 and success sets page to 2, so
                    // the next load-more requests page 2.
                    page ++;
                    // First load and refresh replace the list. Both branches below unlock the
                    // screen, including after a refresh that never locked it.
                    if(type == 0 || type == 1) {
                        hairList.clear();
                        hairList.addAll(list);
                        adapter.notifyDataSetChanged();
                        if(list.size() == 0) {
                            UnlockScreen();
                        }
                        else {
                            UnlockScreen();
                        }
                        if(type == 1) {
                            refreshLayout.stopRefreshing();
                        }
                    }
                    else {
                        // Load-more appends the new items after those already shown.
                        hairList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
                else {
                    ToastUtils.showToast(message, 1);
                    UnlockScreen();
                    if(type == 1) {
                        refreshLayout.stopRefreshing();
                    }
                }

                // The footer is set even when an error message came back. A failed load-more keeps
                // paging open; otherwise the list size decides it.
                if(type == 0 || type == 1) {
                    // For example, a first load or refresh returning 15 items calls
                    // setFooterState(true, false), while 21 items calls setFooterState(false,
                    // false).
                    if(list.size() < pageSize) {
                        staggeredGrid.setFooterState(true, false);
                    }
                    else {
                        staggeredGrid.setFooterState(false, false);
                    }
                }
                else if(type == 2) {
                    // An error on load-more sets the same (false, true) state as a network
                    // failure. A short successful page sets (true, true).
                    if(!message.equals("")) {
                        staggeredGrid.setFooterState(false, true);
                    }
                    else if(list.size() < pageSize) {
                        staggeredGrid.setFooterState(true, true);
                    }
                    else {
                        staggeredGrid.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int i) {
                ToastUtils.showToast("网络异常", 1);
                if (type == 0) {
                    UnlockScreen();
                } else if (type == 1) {
                    refreshLayout.stopRefreshing();
                } else if (type == 2) {
                    staggeredGrid.setFooterState(false, true);
                }
            }
        }, page, 0, "", "");
    }
}
