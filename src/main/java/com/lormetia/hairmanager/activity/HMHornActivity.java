/*
 * Shows a paged list of notice entries fetched with HairApi.getNoticeList. A status switcher
 * covers the first load, pull-to-refresh restarts from page 1, and the list's load-more asks for
 * the next page. init builds the adapter over hornList, hooks both refresh views and starts the
 * first load. loadData owns the shared page counter, which only moves forward after a response
 * parses without error. Tapping a row opens HMWebViewActivity_ with that entry's url. The
 * @ViewById fields must already be bound when init runs, which HMHornActivity_ ensures by calling
 * init from onViewChanged.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HornListAdapter;
import com.lormetia.hairmanager.bean.HMHornData;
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

@EActivity(R.layout.hairmanager_hornactivity)
public class HMHornActivity extends HMBaseActivity
{
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusView;

    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh refreshView;

    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;

    HornListAdapter adapter;

    /**
     * Page number sent with the next request. Each first load or refresh resets it to 1, and each
     * parsed response raises it by one, so after a first load it is 2 and the next load-more asks
     * for page 2.
     */
    int page = 1;
    /**
     * Shared with the adapter and only changed in place (cleared or appended), never reassigned,
     * so the adapter always reads the current entries.
     */
    ArrayList<HMHornData> hornList = new ArrayList<HMHornData>();

    /**
     * A response holding fewer than 21 entries is treated as the last page when loadData sets the
     * list footer.
     */
    private final int pageSize = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(!JKDebug.CheckStatus(this))
        {
            return;
        }
    }

    @ItemClick(R.id.hmrlvList)
    void openItem(int position)
    {
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("Title", "小喇叭");
        intent.putExtra("Url", hornList.get(position).url);
        StartActivity(intent);
    }

    @AfterViews
    void init()
    {
        adapter = new HornListAdapter(this, hornList);
        listView.setAdapter(adapter);
        // On the list view only onLoadMore does anything: it fetches the next page.
        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh()
            {

            }

            @Override
            public void onLoadMore()
            {
                loadData(2);
            }
        });
        // On the pull-to-refresh view only onRefresh does anything: it reloads from page 1.
        refreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh()
            {
                loadData(1);
            }

            @Override
            public void onLoadMore()
            {

            }
        });
        loadData(0);
    }

    @Click(R.id.jkivBack)
    void goBack()
    {
        finish();
    }

    @Click(R.id.jkivErrorNet)
    void reload()
    {
        // Takes the same path as the first load, so the switcher goes back to child 3 and page
        // resets to 1.
        loadData(0);
    }

    // loadType: 0 = first load, 1 = pull to refresh, 2 = load next page
    final void loadData(final int loadType)
    {
        if(loadType == 0)
        {
            statusView.setDisplayedChild(3);
        }
        if(loadType == 0 || loadType == 1)
        {
            page = 1;
        }

        // page is read when the request is built, not when it answers, so a load-more sends
        // whatever value the last success left.
        HairApi.getNoticeList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String response, byte[] body)
            {
                ArrayList<HMHornData> temp = new ArrayList<HMHornData>();

                String result = ResponseParser.parseHornList(response, temp);

                // parseHornList fills temp and returns an empty string on success; any other text
                // is a message, shown as a toast.
                if(result.equals(""))
                {
                    page++;

                    // A first load or refresh replaces the whole list, while a load-more appends
                    // to it.
                    if(loadType == 0 || loadType == 1)
                    {
                        hornList.clear();
                        hornList.addAll(temp);
                        adapter.notifyDataSetChanged();

                        // An empty first page switches to child 2, the same child a first-load
                        // parse error shows.
                        if(temp.size() == 0)
                        {
                            statusView.setDisplayedChild(2);
                        }
                        else
                        {
                            statusView.setDisplayedChild(0);
                        }
                    }
                    else
                    {
                        hornList.addAll(temp);
                        adapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    ToastUtils.showToast(result, 1);
                    if(loadType == 0)
                    {
                        statusView.setDisplayedChild(2);
                    }
                }

                // The refresh indicator is stopped here whatever the parse result was.
                if(loadType == 1)
                {
                    refreshView.stopRefreshing();
                }

                if(loadType == 0 || loadType == 1)
                {
                    // For example, a refresh returning 21 entries calls setFooterState(false,
                    // false) and one returning 5 calls (true, false). After a parse error temp is
                    // empty, so 0 < 21 gives (true, false).
                    if(temp.size() < pageSize)
                    {
                        listView.setFooterState(true, false);
                    }
                    else
                    {
                        listView.setFooterState(false, false);
                    }
                }
                else if(loadType == 2)
                {
                    // A failed load-more gets (false, true) and a short last page (true, true);
                    // the page counter was not raised on failure, so the next load-more repeats
                    // the same page.
                    if(!result.equals(""))
                    {
                        listView.setFooterState(false, true);
                    }
                    else if(temp.size() < pageSize)
                    {
                        listView.setFooterState(true, true);
                    }
                    else
                    {
                        listView.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int status)
            {
                // A network failure leaves page and hornList untouched, and only the part of the
                // UI tied to this load type is updated.
                ToastUtils.showToast("网络异常", 1);

                if(loadType == 0)
                {
                    statusView.setDisplayedChild(1);
                }
                else if(loadType == 1)
                {
                    refreshView.stopRefreshing();
                }
                else if(loadType == 2)
                {
                    listView.setFooterState(false, true);
                }
            }
        }, page);
    }
}
