/*
 * Shows a paged list of playing entries under a banner header, with pull-to-refresh and load-more.
 * loadData takes a mode (0 first load or reload, 1 pull refresh, 2 load more) and requests the
 * current page from HairApi.getPlaythingList. The request carries a PageCallback holding that
 * mode. On success the callback parses the response, advances page, replaces or appends to
 * dataList and updates the status switcher, refresh spinner and list footer. On failure it shows a
 * toast and resets only the widget tied to that mode. dataList is shared with the adapter, so it
 * is notified after every change.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.dalbeto.callback.RefreshListener;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.PlayingAdapter;
import com.lormetia.hairmanager.bean.HMPlayingData;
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

@EActivity(R.layout.hairmanager_playingactivity)
public class HMPlayingActivity extends HMBaseActivity {

    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh refreshLayout;
    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;
    PlayingAdapter adapter;

    /**
     * Page number sent with the next request; reset to 1 by modes 0 and 1 and incremented after
     * each successful parse.
     */
    int page = 1;
    private final int pageSize = 21;
    /**
     * The same list object is passed to PlayingAdapter, so callbacks mutate it in place and then
     * call notifyDataSetChanged.
     */
    ArrayList<HMPlayingData> dataList = new ArrayList<HMPlayingData>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @AfterViews
    void setupViews(){
        // Inflated with a null parent, so the banner gets explicit list LayoutParams below.
        View view = getLayoutInflater().inflate(R.layout.hairmanager_playingbannerholder, null);
        JKImageView picImage = (JKImageView) view.findViewById(R.id.jkivBanner);
        // Height is width × 306 / 1000; for example a width of 1080 gives 1080 / 1000f = 1.08,
        // times 306 = 330.48, cast down to 330.
        int newHeight = (int)(JKSystem.GetScreenOrientation(1).x / 1000f * 306);
        picImage.setLayoutParams(new AbsListView.LayoutParams(JKSystem.GetScreenOrientation(1).x, newHeight));
        // The header occupies list position 0, which shifts every data row by one; onItemClick
        // accounts for this.
        listView.addHeaderView(view);

        adapter = new PlayingAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new LoadMoreListener(this));
        refreshLayout.setRefreshListener(new PullRefreshListener(this));
        loadData(0);
    }

    @Click(R.id.jkivBack)
    void onBackClick(){
        finish();
    }

    @Click(R.id.jkivErrorNet)
    void onReloadClick(){
        // Reloading uses mode 0, so the loading child is shown again and paging starts over.
        loadData(0);
    }

    @ItemClick(R.id.hmrlvList)
    void onItemClick(int position){
        // position 0 is the banner header
        if (position != 0){
            Intent intent = new Intent(this, HMWebViewActivity_.class);
            intent.putExtra("Title", "玩转酷剪");
            // Subtracting one maps a list position to a dataList index; position 3 opens
            // dataList.get(2).
            intent.putExtra("Url", dataList.get(position - 1).url);
            StartActivity(intent);
        }
    }

    /**
     * Mode 0 shows status child 3 and resets page, mode 1 only resets page, and mode 2 keeps page
     * for the next chunk.
     */
    final void loadData(final int mode){
        if (mode == 0)
            statusSwitcher.setDisplayedChild(3);
        if (mode == 0 || mode == 1)
            page = 1;

        // A new callback is created per request so the response is handled according to the mode
        // that started it.
        HairApi.getPlaythingList(new PageCallback(this, mode), page);
    }

    static class LoadMoreListener
        implements RefreshListener {

      final HMPlayingActivity activity;

      LoadMoreListener(HMPlayingActivity activity) {
        this.activity = activity;
      }

      /**
       * Left empty: pull refresh is handled by PullRefreshListener on refreshLayout.
       */
      public void onRefresh() {
      }

      public void onLoadMore() {
        activity.loadData(2);
      }

    }

    static class PullRefreshListener
        implements RefreshListener {

      final HMPlayingActivity activity;

      PullRefreshListener(HMPlayingActivity activity) {
        this.activity = activity;
      }

      public void onRefresh() {
        activity.loadData(1);
      }

      public void onLoadMore() {
      }

    }

    static class PageCallback
        implements HttpResultCallback {

      final HMPlayingActivity activity;
      final int mode;

      PageCallback(HMPlayingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
      }

      public void onSuccess(Map<String, String> map, String response, byte[] extra) {
        ArrayList<HMPlayingData> list = new ArrayList<HMPlayingData>();
        String message = ResponseParser.parsePlayingStylists(response, list);
        // An empty parser message means success; any other text is shown to the user as the error.
        if (message.equals("")){
          // page advances on every successful parse, even when the returned list is empty.
          activity.page++;
          if (mode == 0 || mode == 1){
            activity.dataList.clear();
            activity.dataList.addAll(list);
            activity.adapter.notifyDataSetChanged();
            // An empty first page or refresh shows status child 2; otherwise child 0 is shown.
            if (list.size() == 0)
              activity.statusSwitcher.setDisplayedChild(2);
            else
              activity.statusSwitcher.setDisplayedChild(0);
          }
          else{
            activity.dataList.addAll(list);
            activity.adapter.notifyDataSetChanged();
          }
        }
        else{
          ToastUtils.showToast(message, 1);
          // A parse error on mode 1 or 2 leaves the status switcher unchanged.
          if (mode == 0)
            activity.statusSwitcher.setDisplayedChild(2);
        }
        if (mode == 1){
          activity.refreshLayout.stopRefreshing();
        }
        if (mode == 0 || mode == 1){
          // Fewer than 21 items marks the last page: 15 items set the footer to (true, false),
          // while 21 items set (false, false).
          if (list.size() < 21)
            activity.listView.setFooterState(true, false);
          else
            activity.listView.setFooterState(false, false);
        }
        else if (mode == 2){
          // For load more, a parser error sets (false, true), a short page (true, true) and a full
          // page (false, false).
          if (!message.equals(""))
            activity.listView.setFooterState(false, true);
          else if (list.size() < 21)
            activity.listView.setFooterState(true, true);
          else
            activity.listView.setFooterState(false, false);
        }
      }

      /**
       * page is not changed on failure, so a retried load more asks for the same page.
       */
      public void onFailure(int statusCode) {
        ToastUtils.showToast("网络异常", 1);
        if (mode == 0){
          activity.statusSwitcher.setDisplayedChild(1);
        }
        else if (mode == 1){
          activity.refreshLayout.stopRefreshing();
        }
        else if (mode == 2){
          activity.listView.setFooterState(false, true);
        }
      }

    }

}
