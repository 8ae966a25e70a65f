/*
 * Shows a paged grid of hair photos from HairApi.getPhotoCnList, filtered by keywords picked on a
 * separate filter screen. Every load goes through loadPage, and its type picks the path. Type 0
 * resets to page 1 and drives the status switcher, 1 resets to page 1 and stops the
 * pull-to-refresh spinner, and 2 appends the next page and updates the list footer. The page
 * counter, keyword string and items list are read by each request and changed in its callback.
 * setupViews must run before any load, because it creates the adapters that the callbacks and
 * onKeywordsResult notify.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ChinaHairSelectableGridAdapter;
import com.lormetia.hairmanager.adapter.KeywordAdapter;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_mycollectactivity)
public class HMMyCollectActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jkivClean)
    JKImageView cleanButton;
    @ViewById(R.id.jkivDelete1)
    JKImageView deleteButton;
    @ViewById(R.id.jkivErrorNet)
    JKImageView errorNetButton;
    @ViewById(R.id.hmrlvList)
    HMRefreshListView refreshList;
    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh refreshLayout;
    @ViewById(R.id.jkgvMark)
    JKGridView markGrid;
    @ViewById(R.id.vlFifter)
    LinearLayout filterLayout;
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;

    /**
     * Created in setupViews with items; every change to items below is followed by
     * notifyDataSetChanged on this adapter.
     */
    ChinaHairSelectableGridAdapter adapter;
    private KeywordAdapter keywordAdapter;

    /**
     * Next page number to request. Loads of type 0 and 1 reset it to startPage, and it only
     * advances after a successful parse, so a failed load-more asks for the same page again.
     */
    int page = 1;
    private boolean editMode = false;
    /**
     * Comma-joined keywords from the filter screen, sent with every request; onClearClick sets it
     * back to empty.
     */
    private String keyword = "";

    /**
     * Rows shown in the grid: loads of type 0 and 1 replace them, and type 2 appends to them.
     */
    ArrayList<HMChinaHairData> items = new ArrayList<>();
    /**
     * Keywords shown as tags in markGrid through keywordAdapter, kept in step with keyword.
     */
    private ArrayList<String> keywordList = new ArrayList<>();
    /**
     * A page shorter than this sets the footer's first flag to true.
     */
    private final int pageSize = 20;
    private final int startPage = 1;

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

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    /**
     * Handles the filter screen started with request code 1. It joins the returned keywords with
     * commas, so ["long", "curly"] becomes "long,curly", shows them as tags and reloads from page
     * 1. A result that is not OK, or has no Keywords list, leaves the current filter and items as
     * they are.
     */
    @OnActivityResult(1)
    void onKeywordsResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("Keywords");
            if (result != null) {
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
     * Retrying from the error view restarts as a first load, so the status switcher goes back
     * through its loading child.
     */
    @Click(R.id.jkivErrorNet)
    void onRetryClick() {
        loadPage(0);
    }

    /**
     * Request code 1 sends the result to onKeywordsResult.
     */
    @Click(R.id.jkivFifter)
    void onFilterClick() {
        Intent intent = new Intent(HMMyCollectActivity.this, HMHairFifterActivity_.class);
        StartActivityForResult(intent, 1);
    }

    /**
     * Drops the keyword filter, hides the tag area and reloads from page 1.
     */
    @Click(R.id.jkivClean)
    void onClearClick() {
        keyword = "";
        keywordList.clear();
        filterLayout.setVisibility(View.GONE);
        loadPage(0);
    }

    /**
     * Each click flips the flag, so edit mode alternates, starting from off.
     */
    @Click(R.id.jkivDelete)
    void onEditClick() {
        editMode = !editMode;
        adapter.setEditMode(editMode);
    }

    /**
     * Runs once the views are bound. Load-more from the list maps to type 2, and pull-to-refresh
     * from the outer layout maps to type 1; the other callback on each listener does nothing. It
     * ends with the first load, of type 0.
     */
    @AfterViews
    void setupViews() {
        adapter = new ChinaHairSelectableGridAdapter(this, items);
        refreshList.setAdapter(adapter);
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

        loadPage(0);
    }

    // nType: 0 = initial load, 1 = pull to refresh, 2 = load more
    void loadPage(final int nType) {
        // Child 3 is shown only while a first load runs; refreshes and load-more keep the list
        // visible.
        if (nType == 0)
            statusSwitcher.setDisplayedChild(3);

        // Load-more keeps the counter, which the last success has already moved past the page it
        // fetched. For example, after a first load page is 2, so load-more asks for page 2 and
        // sets it to 3 on success.
        if (nType == 0 || nType == 1)
            page = startPage;

        // The page argument is read when the call is made, so the callback's page++ only affects
        // the next request.
        HairApi.getPhotoCnList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String response, byte[] data) {
                ArrayList<HMChinaHairData> list = new ArrayList<>();
                String status = ResponseParser.parseChinaHairs(response, list);
                // An empty status from the parser means success; any other text is the message
                // shown in the toast.
                if (status.equals("")) {
                    page++;

                    if (nType == 0 || nType == 1) {
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                        // A fresh load with no rows shows child 2, and one with rows shows child
                        // 0.
                        if (list.size() == 0)
                            statusSwitcher.setDisplayedChild(2);
                        else
                            statusSwitcher.setDisplayedChild(0);
                    } else {
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(status, Toast.LENGTH_LONG);

                    if (nType == 0)
                        statusSwitcher.setDisplayedChild(2);
                }

                // Only a pull-to-refresh started the spinner, so only type 1 stops it here,
                // whether the parse worked or not.
                if (nType == 1)
                    refreshLayout.stopRefreshing();

                // The footer flags follow the row count against pageSize. For example, 20 rows
                // give (false, false) and 7 give (true, false). For load-more, a parse error gives
                // (false, true) whatever the count.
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

            // A transport failure leaves page unchanged, and each load type clears only its own
            // busy state. A first load switches to child 1.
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
        }, 2, page, keyword, "",
                false);
    }
}
