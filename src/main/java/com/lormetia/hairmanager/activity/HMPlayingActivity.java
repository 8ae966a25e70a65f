package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.PlayingAdapter;
import com.lormetia.hairmanager.bean.HMPlayingData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * Paged list under a banner header, fetched one page per request.
 */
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
     * The next page to request. It resets to 1 for modes 0 and 1 and advances only after a
     * successful response.
     */
    int page = 1;
    /**
     * Matches the literal 21 the callback uses to detect the last page; change both together.
     */
    private final int pageSize = 21;
    ArrayList<HMPlayingData> dataList = new ArrayList<HMPlayingData>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @AfterViews
    void setupViews(){
        View view = getLayoutInflater().inflate(R.layout.hairmanager_playingbannerholder, null);
        JKImageView picImage = (JKImageView) view.findViewById(R.id.jkivBanner);
        // The banner keeps a 1000:306 ratio. For example, a 1080 px wide screen gives 1080 / 1000
        // * 306 = 330 px of height.
        int newHeight = (int)(JKSystem.GetScreenOrientation(1).x / 1000f * 306);
        picImage.setLayoutParams(new AbsListView.LayoutParams(JKSystem.GetScreenOrientation(1).x, newHeight));
        // The header shifts every list position by one, which onItemClick relies on.
        listView.addHeaderView(view);

        adapter = new PlayingAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new HMPlayingActivity$1(this));
        refreshLayout.setRefreshListener(new HMPlayingActivity$2(this));
        loadData(0);
    }

    @Click(R.id.jkivBack)
    void onBackClick(){
        finish();
    }

    @Click(R.id.jkivErrorNet)
    void onReloadClick(){
        loadData(0);
    }

    @ItemClick(R.id.hmrlvList)
    void onItemClick(int position){
        // position 0 is the banner header
        if (position != 0){
            Intent intent = new Intent(this, HMWebViewActivity_.class);
            intent.putExtra("Title", "玩转酷剪");
            // Subtract one to skip the banner header when indexing dataList.
            intent.putExtra("Url", dataList.get(position - 1).url);
            StartActivity(intent);
        }
    }

    /**
     * Mode 0 is the first load and shows the loading status, 1 is pull-to-refresh and 2 is
     * load-more. Modes 0 and 1 restart from page 1.
     */
    final void loadData(final int mode){
        if (mode == 0)
            statusSwitcher.setDisplayedChild(3);
        if (mode == 0 || mode == 1)
            page = 1;

        HairApi.getPlaythingList(new HMPlayingActivity$3(this, mode), page);
    }

}
