/*
 * Shows a paged list of the user's invite records with a header banner holding two counters. init
 * inflates the banner and adds it as a list header, then hooks pull-to-refresh and load-more and
 * starts the first load. loadData fetches pages through HairApi.getInviteList; it parses records
 * and the two counters, and it moves the shared page counter forward after each successful parse.
 * The first load and refresh replace the list and update the counters, while load-more only
 * appends rows.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.InviteListAdapter;
import com.lormetia.hairmanager.bean.HMInviteData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_invitelistactivity)
public class HMInviteListActivity extends HMBaseActivity
{
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;

    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh refreshView;

    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;

    TextView numView;
    TextView totalView;

    InviteListAdapter adapter;

    /**
     * Page number sent with the next request. A first load or refresh resets it to 1, and each
     * parsed response raises it by one.
     */
    int page = 1;
    /**
     * Backing list shared with the adapter and only changed in place, so the adapter keeps reading
     * the same instance.
     */
    ArrayList<HMInviteData> inviteList = new ArrayList<HMInviteData>();

    /**
     * A response with fewer than 10 records is treated as the last page when setting the footer.
     */
    private final int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(!JKDebug.CheckStatus(this))
        {
            return;
        }
    }

    @AfterViews
    void init()
    {
        // Inflated with no parent, so the banner's layout parameters come from the list once it is
        // added as a header.
        View bannerView = getLayoutInflater().inflate(R.layout.hairmanager_invitebannerholder, null);

        numView = (TextView) bannerView.findViewById(R.id.tvNum);
        totalView = (TextView) bannerView.findViewById(R.id.tvTotal);

        // The header is added before setAdapter, so the banner appears above the records.
        listView.addHeaderView(bannerView);

        adapter = new InviteListAdapter(this, inviteList);
        listView.setAdapter(adapter);
        // The list view only uses onLoadMore (next page); its onRefresh does nothing.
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
        // The pull-to-refresh view only uses onRefresh (reload from page 1).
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
        loadData(0);
    }

    // loadType: 0 = first load, 1 = pull to refresh, 2 = load next page
    private void loadData(final int loadType)
    {
        if(loadType == 0)
        {
            statusSwitcher.setDisplayedChild(3);
        }
        if(loadType == 0 || loadType == 1)
        {
            page = 1;
        }

        // page is read when the request is built, so a load-more sends the value the last
        // successful parse left.
        HairApi.getInviteList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String response, byte[] body)
            {
                ArrayList<HMInviteData> temp = new ArrayList<HMInviteData>();
                // Holders through which parseInviteRecords hands back the two counters; both stay
                // 0 unless the parser sets them.
                IntHolder total = new IntHolder(0);
                IntHolder num = new IntHolder(0);

                // An empty string means success; any other text is shown as a toast.
                String result = ResponseParser.parseInviteRecords(response, temp, total, num);

                if(result.equals(""))
                {
                    page++;

                    if(loadType == 0 || loadType == 1)
                    {
                        inviteList.clear();
                        inviteList.addAll(temp);
                        adapter.notifyDataSetChanged();

                        // The banner counters only change on a first load or refresh, never on
                        // load-more.
                        numView.setText(JKConvert.toString(num.value));
                        totalView.setText(JKConvert.toString(total.value));
                        // Child 0 is shown after any successful first load or refresh, even if no
                        // records came back.
                        statusSwitcher.setDisplayedChild(0);
                    }
                    else
                    {
                        inviteList.addAll(temp);
                        adapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    ToastUtils.showToast(result, 1);
                    if(loadType == 0)
                    {
                        // A parse error on a first load switches to child 2; a failed refresh
                        // keeps the current list and counters.
                        statusSwitcher.setDisplayedChild(2);
                    }
                }

                if(loadType == 1)
                {
                    refreshView.stopRefreshing();
                }

                // For example, a first load with 10 records calls setFooterState(false, false) and
                // one with 3 calls (true, false). A parse error leaves temp empty, which gives
                // (true, false).
                if(loadType == 0 || loadType == 1)
                {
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
                    // A failed load-more gets (false, true) and a short page (true, true); page
                    // was not raised on failure, so the next try asks for the same page.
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
                // On a network failure page and inviteList stay as they were; only the UI for this
                // load type changes.
                ToastUtils.showToast("网络异常", 1);

                if(loadType == 0)
                {
                    statusSwitcher.setDisplayedChild(1);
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
