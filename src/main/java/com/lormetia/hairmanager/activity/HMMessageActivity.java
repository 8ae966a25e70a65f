/*
 * Paged message list. init binds an adapter over the shared messages list, wires pull-to-refresh
 * to mode 1 and the list's load-more to mode 2, and starts a first load in mode 0; the refresh
 * button also uses mode 0. loadPage requests the current page, parses the reply into a fresh list,
 * replaces or appends to messages, and then updates the status switcher and the list footer.
 * Tapping an item opens a chat with that message's fields and clears its count locally.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMMessageAdapter;
import com.lormetia.hairmanager.bean.HMMessageData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_messageactivity)
public class HMMessageActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh refreshLayout;
    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;
    /**
     * A reply with fewer than 21 items sets the footer's first flag to true. With 21 or more it is
     * set to false.
     */
    private final int pageSize = 21;
    HMMessageAdapter adapter;
    /**
     * The next page to request. Modes 0 and 1 reset it to 1, and it grows by one only after a
     * reply parses without error. For example, a first load requests page 1 and leaves 2; a
     * load-more then requests 2 and leaves 3.
     */
    int page = 1;
    /**
     * The adapter holds this same instance. Changes followed by notifyDataSetChanged update the
     * list, so the field is mutated and never reassigned.
     */
    ArrayList<HMMessageData> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @AfterViews
    void init() {
        adapter = new HMMessageAdapter(this, messages);
        listView.setAdapter(adapter);

        // The list's onRefresh is empty; pull-to-refresh comes from refreshLayout, whose
        // onLoadMore is empty in turn.
        listView.setRefreshListener(new RefreshListener() {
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

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.jkivRefresh)
    void onRefreshClick() {
        loadPage(0);
    }

    @ItemClick(R.id.hmrlvList)
    void onItemClick(int position) {
        Intent i = new Intent(this, HMChatActivity_.class);
        i.putExtra("ID", messages.get(position).tuid);
        i.putExtra("MID", messages.get(position).mlid);
        i.putExtra("TargetUrl", messages.get(position).avatar);
        i.putExtra("Title", messages.get(position).t_nick_name);
        StartActivity(i);
        // The count is cleared only in memory, and the adapter is redrawn. No request is sent from
        // here.
        messages.get(position).num = 0;
        adapter.notifyDataSetChanged();
    }

    /** mode 0: first load, 1: pull to refresh, 2: load next page */
    final void loadPage(final int mode) {
        if(mode == 0){
            // Switcher children as used here: 3 while loading, 0 with data, 2 when a reply is
            // empty or has an error, and 1 on a network failure.
            statusSwitcher.setDisplayedChild(3);
        }
        if (mode == 0 || mode == 1) {
            // The reset happens before getMsgList reads page, so both modes request page 1.
            page = 1;
        }
        HairApi.getMsgList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
                ArrayList<HMMessageData> list = new ArrayList<HMMessageData>();
                String errorMessage = ResponseParser.parseMessages(s, list);
                if (errorMessage.equals("")) {
                    // The counter grows even when the reply holds zero items.
                    ++page;
                    if (mode == 0 || mode == 1) {
                        messages.clear();
                        messages.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (list.size() == 0) {
                            statusSwitcher.setDisplayedChild(2);
                        } else {
                            statusSwitcher.setDisplayedChild(0);
                        }
                    } else {
                        messages.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(errorMessage, 1);
                    // For a parse error only mode 0 changes the switcher. Modes 1 and 2 show just
                    // the toast.
                    if (mode == 0) {
                        statusSwitcher.setDisplayedChild(2);
                    }
                }
                // Only mode 1 started refreshLayout's spinner, so only it stops the spinner here.
                if (mode == 1) {
                    refreshLayout.stopRefreshing();
                }
                if (mode == 0 || mode == 1) {
                    // The footer flags depend on list size even after a parse error. For example,
                    // a first load returning 5 items sets (true, false), and 21 items sets (false,
                    // false).
                    if (list.size() < pageSize) {
                        listView.setFooterState(true, false);
                    } else {
                        listView.setFooterState(false, false);
                    }
                } else if (mode == 2) {
                    // A short load-more page sets (true, true) instead.
                    if (list.size() < pageSize) {
                        listView.setFooterState(true, true);
                    } else {
                        listView.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int i) {
                ToastUtils.showToast("网络异常", 1);
                if (mode == 0) {
                    statusSwitcher.setDisplayedChild(1);
                } else if (mode == 1) {
                    refreshLayout.stopRefreshing();
                } else if (mode == 2) {
                    listView.setFooterState(false, true);
                }
            }
        }, page);
    }
}
