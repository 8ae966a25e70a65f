/*
 * Lists articles from HairApi.getWikiList under a row of category titles, 20 per page. loadData
 * drives every load: type 0 on start, retry or a title change, type 1 from pull-to-refresh, and
 * type 2 from the list's load-more. ResponseParser fills temporary lists, which are copied into
 * items and titles only for the latest request; the two adapters display those lists. The first
 * successful load with titles fills the title row and selects its first entry, and that entry's id
 * is sent with later requests. Tapping an article opens HMWebViewActivity_ with its title, intro
 * and an address built from its aid.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMTeachListAdapter;
import com.lormetia.hairmanager.adapter.HMTeachTitleAdapter;
import com.lormetia.hairmanager.bean.HMTeachData;
import com.lormetia.hairmanager.bean.HMTeachTitleData;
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

@EActivity(R.layout.hairmanager_teachactivity)
public class HMTeachActivity extends HMBaseActivity{
    @ViewById(R.id.jkvsStatus)JKViewSwitcher statusSwitcher;
    @ViewById(R.id.jkptrRefresh)JKPullToRefresh refreshLayout;
    @ViewById(R.id.jkhlvTitle)JKHorizontalListView titleList;
    @ViewById(R.id.hmrlvList)HMRefreshListView listView;
    HMTeachTitleAdapter titleAdapter;
    HMTeachListAdapter adapter;

    /**
     * Next page to request: reset to 1 for types 0 and 1, and advanced only after a response that
     * parses without error, so a failed load-more asks for the same page again.
     */
    int page = 1;
    /**
     * A response with fewer items than this is taken as the last page.
     */
    private final int pageSize = 20;
    /**
     * Passed to the adapters in initViews; the code changes these lists in place with clear and
     * addAll and then notifies the adapter.
     */
    ArrayList<HMTeachData> items = new ArrayList<>();
    ArrayList<HMTeachTitleData> titles = new ArrayList<>();
    /**
     * Sent as the category with each request; the title row is filled from a response only while
     * this is still empty.
     */
    String selectedId = "";
    /**
     * Increased for every request. Only the response of the latest request is applied.
     */
    int loadSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @ItemClick(R.id.hmrlvList)
    void openArticle(int position){
        // The web screen gets the article title both as page title and share title, and its
        // introduce text as share message.
        Intent intent = new Intent(this,HMWebViewActivity_.class);
        intent.putExtra("Title",items.get(position).title);
        intent.putExtra("ShareTitle",items.get(position).title);
        intent.putExtra("ShareMessage",items.get(position).introduce);
        intent.putExtra("Url","http://content.example/api/api.wk_article.php?aid="+items.get(position).aid);
        StartActivity(intent);
    }

    @ItemClick(R.id.jkhlvTitle)
    void selectTitle(int position){
        // For a position inside titles, exactly one entry ends up selected and selectedId takes
        // its id.
        for (int i=0;i<titles.size();i++){
            if (i == position) {
                titles.get(i).bSelect = true;
                selectedId = titles.get(i).id;
            }else{
                titles.get(i).bSelect = false;
            }
        }

        titleAdapter.notifyDataSetChanged();
        // Type 0 resets to page 1 and shows the status child, so the list starts over for the new
        // category.
        loadData(0);
    }

    @AfterViews
    void initViews(){
        adapter = new HMTeachListAdapter(this,items);
        listView.setAdapter(adapter);

        titleAdapter = new HMTeachTitleAdapter(this,titles);
        titleList.setAdapter(titleAdapter);

        // The list's load-more requests type 2; pull-to-refresh comes from refreshLayout below as
        // type 1.
        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadData(2);
            }
        });
        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }

            @Override
            public void onLoadMore() {

            }
        });

        loadData(0);
    }

    @Click(R.id.jkivBack)
    void onBackClick(){
        finish();
    }

    @Click(R.id.jkivErrorNet)
    void onRetryClick(){
        loadData(0);
    }

    @Click(R.id.jkivAD)
    void onInviteClick(){
        StartActivity(new Intent(this,HMInviteActivity_.class));
    }

    @Click(R.id.vlTalk)
    void onVideoClick(){
        Intent intent = new Intent(this,HMWebViewActivity_.class);
        intent.putExtra("Url","http://i.eqxiu.com/s/FVMYaQFz");
        StartActivity(intent);
    }

    // type: 0 initial load, 1 pull-to-refresh, 2 load more
    final void loadData(int type){
        if (type == 0) {
            // Child 3 shows while the load runs; the callback then switches to 0 on success, 2 on
            // a parse error and 1 on a network failure.
            statusSwitcher.setDisplayedChild(3);
        }

        if (type == 0 || type == 1) {
            page = 1;
        }
        final int loadType = type;
        // Each call takes a new number, and the callbacks compare it with loadSeq: if seq 3
        // answers after seq 4 was sent, seq 3 is dropped, so an older category or page never
        // overwrites a newer one.
        final int seq = ++loadSeq;

        HairApi.getWikiList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] rawData) {
                if (seq != loadSeq) {
                    // A dropped refresh still stops the pull spinner, since the newer request may
                    // be of another type and would not stop it.
                    if (loadType == 1) {
                        refreshLayout.stopRefreshing();
                    }
                    return;
                }
                ArrayList<HMTeachData> tmpItems = new ArrayList<>();
                ArrayList<HMTeachTitleData> tmpTitles = new ArrayList<>();
                // Fills both temporary lists and returns an error text; the code treats an empty
                // return as success.
                String error = ResponseParser.parseTeachPage(body, tmpItems, tmpTitles);
                if (error.equals("")) {
                    // Advanced before branching, so after any successful load page points at the
                    // next page to fetch.
                    page++;

                    if (loadType == 0 || loadType == 1) {
                        items.clear();
                        items.addAll(tmpItems);
                        adapter.notifyDataSetChanged();
                        // Posted so the jump back to the top runs after the list has taken in the
                        // new rows.
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                listView.requestFocusFromTouch();
                                listView.setSelection(0);
                            }
                        });
                        statusSwitcher.setDisplayedChild(0);

                        //初始化标题列表
                        if (selectedId.equals("") && tmpTitles.size() > 0) {
                            // Reached only while selectedId is empty, so later responses never
                            // replace the title row; the first title is marked through
                            // tmpTitles.get(0), the same object just added to titles.
                            titles.clear();
                            titles.addAll(tmpTitles);
                            selectedId = tmpTitles.get(0).id;
                            tmpTitles.get(0).bSelect = true;
                            titleAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Load-more appends the new page to the items already shown.
                        items.addAll(tmpItems);
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    // On a parse error the items shown stay as they were.
                    ToastUtils.showToast(error, 1);
                    if (loadType == 0) {
                        statusSwitcher.setDisplayedChild(2);
                    }
                }

                if (loadType == 1) {
                    refreshLayout.stopRefreshing();
                }

                // A page under 20 items, for example 12, sets the first flag. The second flag is
                // set only by a load-more: on that short page, or on an error so it is asked again.
                if (loadType == 0 || loadType == 1) {
                    if (tmpItems.size() < pageSize) {
                       listView.setFooterState(true, false);
                    }else{
                        listView.setFooterState(false, false);
                    }
                }else if (loadType == 2){
                    if (!error.equals("")) {
                        listView.setFooterState(false, true);
                    }else if (tmpItems.size() < pageSize) {
                        listView.setFooterState(true, true);
                    }else{
                        listView.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // Same stale-response check as in onSuccess; page is left unchanged on failure.
                if (seq != loadSeq) {
                    if (loadType == 1) {
                        refreshLayout.stopRefreshing();
                    }
                    return;
                }
                // Fixed network-error toast, shown for every load type.
                ToastUtils.showToast("网络异常", 1);
                if (loadType == 0) {
                    statusSwitcher.setDisplayedChild(1);
                }else if (loadType == 1){
                    refreshLayout.stopRefreshing();
                }else if (loadType == 2){
                    // Page was not advanced, so the next load-more asks for the same page.
                    listView.setFooterState(false, true);
                }
            }
        }, selectedId,page);
    }
}
