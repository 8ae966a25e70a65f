/*
 * Lists shared works page by page, with an optional search and keyword filter. initViews binds a
 * list adapter over hairList and a keyword grid over keywords, wires load-more to loadNextPage and
 * calls loadFirstPage. loadFirstPage resets page and bumps loadGeneration before each request.
 * loadNextPage captures the generation and drops any answer that arrives after a reset. The filter
 * screen returns search text and keywords to onFilterResult, which turns them into the searchText
 * and keywordText sent with every request; clearFilter empties both and reloads.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.KeywordAdapter;
import com.lormetia.hairmanager.adapter.ShowHairRowAdapter;
import com.lormetia.hairmanager.bean.HMShowHairData;
import com.lormetia.hairmanager.bean.HMWorksHairData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_previewworkactivity)
public class HMPreviewWorkActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView backButton;

    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;

    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;

    @ViewById(R.id.vlFifter)
    LinearLayout filterLayout;

    @ViewById(R.id.jkgvMark)
    JKGridView keywordGrid;

    ShowHairRowAdapter hairAdapter;

    /**
     * Backing list of hairAdapter. loadFirstPage replaces its contents only when a page has items,
     * and loadNextPage appends to it.
     */
    ArrayList<HMShowHairData> hairList = new ArrayList<HMShowHairData>();
    /**
     * Page number sent with each request. loadFirstPage starts again from startPage; both loads
     * advance it only when the response parses without an error.
     */
    int page = 1;
    /**
     * A response with fewer than pageSize items is treated as the last page when the list footer
     * is set.
     */
    private final int pageSize = 10;
    private final int startPage = 1;
    // Raised on every loadFirstPage so that a load-more answer for an earlier filter is ignored.
    private int loadGeneration = 0;

    private KeywordAdapter keywordAdapter;

    /**
     * Both are sent with every request as the search and keyword arguments. clearFilter resets
     * both to empty strings.
     */
    private String searchText = "";
    private String keywordText = "";

    private ArrayList<HMWorksHairData> worksList = new ArrayList<HMWorksHairData>();
    /**
     * Shown by keywordAdapter. It is changed in place, so the adapter picks up each update after
     * notifyDataSetChanged.
     */
    private ArrayList<String> keywords = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ( !JKDebug.CheckStatus( this ) ) {
            return;
        }
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @AfterViews
    void initViews() {
        hairAdapter = new ShowHairRowAdapter(this, hairList);
        listView.setAdapter(hairAdapter);

        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more from the list fetches the next page with the current filter.
                loadNextPage();
            }
        });

        keywordAdapter = new KeywordAdapter(this, keywords);
        keywordGrid.setAdapter(keywordAdapter);

        loadFirstPage();
    }

    @Click(R.id.jkivBack)
    void goBack() {
        finish();
    }

    /**
     * Request code 1 matches openFilter. Nothing changes unless the result is RESULT_OK.
     */
    @OnActivityResult(1)
    void onFilterResult(int resultCode, Intent data) {
        if ( resultCode == RESULT_OK )
        {
            // keywords is cleared and gets the search text only when one was returned. A null
            // extra becomes an empty string.
            searchText = data.getStringExtra("Search");
            keywords.clear();
            if ( searchText == null )
                searchText = "";
            else
                keywords.add(searchText);

            ArrayList<String> mark = data.getStringArrayListExtra("Keywords");
            // With no keyword list, the grid holds only the search text, if there is one, and
            // keywordText is empty.
            if ( mark == null )
            {
                keywordText = "";
                keywordAdapter.notifyDataSetChanged();
                filterLayout.setVisibility(View.VISIBLE);
                loadFirstPage();
            }
            else
            {
                // Joins the keywords with commas, so ["a","b","c"] gives "a,b,c". An empty list
                // gives an empty string.
                StringBuilder b = new StringBuilder();
                for(int i=0;i<mark.size();i++)
                {
                    if ( i != 0 )
                        b.append(",");
                    b.append(mark.get(i));
                }

                keywordText = b.toString();

                // The grid is refilled from the keyword list alone. The search text added above
                // drops out of it, but searchText is still sent with the request.
                keywords.clear();
                keywords.addAll(mark);

                keywordAdapter.notifyDataSetChanged();
                filterLayout.setVisibility(View.VISIBLE);
                loadFirstPage();
            }
        }
    }

    @Click(R.id.jkivFifter)
    void openFilter() {
        // Request code 1 brings the answer back to onFilterResult.
        StartActivityForResult(new Intent(this, HMHairFifterActivity_.class), 1);
    }

    @Click(R.id.jkivClean)
    void clearFilter() {
        keywordText = "";
        searchText = "";
        keywords.clear();
        // Hides the filter bar that onFilterResult shows.
        filterLayout.setVisibility(View.GONE);

        loadFirstPage();
    }

    @Click(R.id.jkivErrorNet)
    void onRetry() {
        loadFirstPage();
    }

    @Click(R.id.vlAddwork)
    void openAddWork() {
        StartActivity(new Intent(this, HMAddWorkActivity_.class));
        // This screen finishes as soon as the add screen has been started.
        finish();
    }

    private void loadFirstPage() {
        // Switches to child 3 and resets page to startPage. The request below is built after these
        // lines, so it sends page 1.
        statusSwitcher.setDisplayedChild(3);
        page = startPage;
        ++loadGeneration;

        HairApi.getSharesList( new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> respondHeader, String result, byte[] sourceBuffer) {

                ArrayList<HMShowHairData> dst = new ArrayList<HMShowHairData>();
                // An empty string from the parser means no error.
                String szError = ResponseParser.parseWorkCollection(result, dst);
                if ( szError.equals("") ) {
                    // For example, the request sent page 1, so success leaves page at 2 for the
                    // next loadNextPage.
                    ++page;
                    // An empty first page leaves hairList as it was and switches to child 4. A
                    // non-empty page replaces hairList entirely and switches to child 0.
                    if ( dst.size() > 0 ) {
                        hairList.clear();
                        hairList.addAll(dst);
                        hairAdapter.notifyDataSetChanged();
                    }

                    if ( dst.size() == 0 ) {
                        statusSwitcher.setDisplayedChild(4);
                    }
                    else
                        statusSwitcher.setDisplayedChild(0);
                }
                else
                {
                    ToastUtils.showToast(szError, 1);
                    statusSwitcher.setDisplayedChild(1);
                }

                // This also runs after a parser error. With fewer than pageSize items, such as 7
                // of 10, the first argument is true.
                if ( dst.size() < pageSize )
                    listView.setFooterState(true, false);
                else
                    listView.setFooterState(false, false);

            }

            @Override
            public void onFailure(int errorCode) {
                // A transport failure leaves the footer state unchanged.
                statusSwitcher.setDisplayedChild(1);
            }
        }, page, pageSize, UserSessionManager.getInstance().getUid(), keywordText, searchText);
    }

    void loadNextPage() {
        // Captured when the request is made. If loadFirstPage runs before the answer comes back,
        // loadGeneration no longer matches and both callbacks return early.
        final int generation = loadGeneration;
        HairApi.getSharesList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> respondHeader, String result, byte[] sourceBuffer) {
                if ( generation != loadGeneration )
                    return;
                ArrayList<HMShowHairData> dst = new ArrayList<HMShowHairData>();
                String szError = ResponseParser.parseWorkCollection(result, dst);
                if ( szError.equals( "" ) ) {
                    // page advances only here, so after an error or a failure the next load-more
                    // asks for the same page again.
                    ++page;
                    hairList.addAll(dst);
                    hairAdapter.notifyDataSetChanged();
                }
                else
                {
                    ToastUtils.showToast(szError, 1);
                }

                // An error keeps paging open. Otherwise the same short-page rule as the first load;
                // here the second argument is true in that case.
                if ( !szError.equals( "" ) )
                    listView.setFooterState(false, true);
                else if ( dst.size() < pageSize )
                    listView.setFooterState(true, true);
                else
                    listView.setFooterState(false, false);
            }

            @Override
            public void onFailure(int errorCode) {
                if ( generation != loadGeneration )
                    return;
                // A transport failure shows a fixed toast and leaves paging open, as a parser
                // error does.
                ToastUtils.showToast("网络异常", 1);
                listView.setFooterState(false, true);
            }
        }, page, pageSize, UserSessionManager.getInstance().getUid(), keywordText, searchText);
    }
}
