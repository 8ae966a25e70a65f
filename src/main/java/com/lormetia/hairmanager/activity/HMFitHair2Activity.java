/*
 * Shows a grid of the user's works filtered to one hair style. setupViews binds an adapter to
 * displayedWorks and then starts initData. The network callback fills allWorks, rewrites each
 * thumbnail address, and filters by the Title extra. Picking an entry in the style popup refilters
 * allWorks into displayedWorks and puts the chosen name in the title bar. Tapping a cell opens the
 * detail screen for the work at that position.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.WorksThumbAdapter;
import com.lormetia.hairmanager.bean.HMWorksHairData;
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

/**
 * 风格的tab总入口
 */
@EActivity(R.layout.hairmanager_fithairactivity)
public class HMFitHair2Activity extends HMBaseActivity
{
    @ViewById(R.id.jkgvGrid)
    JKGridView gridView;

    @ViewById(R.id.jkivBack)
    JKImageView backButton;

    @ViewById(R.id.tvTitle)
    TextView titleView;

    @ViewById(R.id.tvFaceType)
    TextView faceTypeView;

    @ViewById(R.id.vrTitle)
    RelativeLayout titleLayout;

    /**
     * Created in setupViews. filterByStyle calls notifyDataSetChanged on it, so no filter may run
     * before the views are set up.
     */
    private WorksThumbAdapter adapter;

    // 当前显示的数据
    private ArrayList<HMWorksHairData> displayedWorks = new ArrayList<HMWorksHairData>();
    // 该数据的所有数据存储
    private ArrayList<HMWorksHairData> allWorks = new ArrayList<HMWorksHairData>();


    // 标题
    @Extra("Title")
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!JKDebug.CheckStatus(this))
            return;
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @AfterViews
    void setupViews() {
        // filterByStyle later clears and refills this same list object in place, then notifies
        // this adapter.
        adapter = new WorksThumbAdapter(this, displayedWorks);
        gridView.setAdapter(adapter);

        titleView.setText(title);
        // The popup anchor keeps a fixed label; a chosen style name goes to titleView instead.
        faceTypeView.setText("其他风格");
        // This comes after the adapter is created because the network callback ends in
        // filterByStyle, which notifies the adapter.
        initData();

    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }



    // 显示风格
    @Click(R.id.tvFaceType)
    void showStyleMenu() {
        // The menu is rebuilt from the style menu resource on every tap and anchored below
        // faceTypeView.
        PopupMenu popupMenu = new PopupMenu(this, faceTypeView);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.hairmanager_worksstylemenu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Each branch passes one label both to filterByStyle and to the title. For
                // example, 优雅型 filters by the keyword 时尚 and shows 优雅型 as the title. An id that
                // matches no branch changes nothing but is still reported as handled.
                if (item.getItemId() == R.id.mKeai) {
                    filterByStyle("可爱型");
                    titleView.setText("可爱型");
                } else if (item.getItemId() == R.id.mChunzhen) {
                    filterByStyle("纯真型");
                    titleView.setText("纯真型");
                } else if (item.getItemId() == R.id.mShaonian) {
                    filterByStyle("少年型");
                    titleView.setText("少年型");
                } else if (item.getItemId() == R.id.mYouya) {
                    filterByStyle("优雅型");
                    titleView.setText("优雅型");
                } else if (item.getItemId() == R.id.mJingdian) {
                    filterByStyle("经典型");
                    titleView.setText("经典型");
                } else if (item.getItemId() == R.id.mQianwei) {
                    filterByStyle("前卫型");
                    titleView.setText("前卫型");
                } else if (item.getItemId() == R.id.mLangman) {
                    filterByStyle("浪漫型");
                    titleView.setText("浪漫型");
                } else if (item.getItemId() == R.id.mZhixing) {
                    filterByStyle("知性型");
                    titleView.setText("知性型");
                } else if (item.getItemId() == R.id.mHuali) {
                    filterByStyle("华丽型");
                    titleView.setText("华丽型");
                } else if (item.getItemId() == R.id.mXiju) {
                    filterByStyle("戏剧型");
                    titleView.setText("戏剧型");
                } else if (item.getItemId() == R.id.mRuizhi) {
                    filterByStyle("睿智型");
                    titleView.setText("睿智型");
                }
                return true;
            }
        });

        popupMenu.show();
    }

    @ItemClick(R.id.jkgvGrid)
    void onWorkItemClick(int index) {
        // A work opens its detail, as in my works.
        Intent intent = new Intent(this, HMHairDetailActivity_.class);
        // index is a position in the grid built over displayedWorks, so it is read from that list
        // and not from allWorks. The work's name is sent as the detail screen's Title extra.
        intent.putExtra("PhotoID", displayedWorks.get(index).PhotoID);
        intent.putExtra("Title", displayedWorks.get(index).PhotoName);
        StartActivity(intent);
    }


    private void initData() {
        // The user's works, shown for the style that the title names.
        HairApi.getPhotoUserList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String response, byte[] data) {
                // An empty returned string means the list was read; any other string is the
                // message shown in the toast below.
                String status = ResponseParser.parseWorksList(response, allWorks, new IntHolder(0), new IntHolder(0));
                // The grid's cells take a picture's path on the library host, so the list's full
                // addresses lose their scheme and host.
                for (HMWorksHairData work : allWorks)
                    work.PhotoThumb = work.PhotoThumb.replaceFirst("^https?://[^/]+/", "");
                // The first filter uses the Title extra. A title that is none of the eleven style
                // names leaves the keyword empty, which lets every work with at least one keyword
                // token through.
                if (status.equals(""))
                    filterByStyle(title);
                else
                    ToastUtils.showToast(status, 1);
            }

            @Override
            public void onFailure(int errorCode) {
                // Only a toast is shown; allWorks and the grid keep whatever they already held.
                ToastUtils.showToast("网络异常", 1);
            }
        }, 1, "", "", false);
    }

    // 过滤风格
    private void filterByStyle(String type) {
        // Eleven style names fall into four keyword groups (3, 3, 3 and 2). Any other type keeps
        // the empty keyword, and since every string contains the empty string, each work with at
        // least one token then matches.
        String keyword = "";
        if (type.equals("可爱型") || type.equals("浪漫型") || type.equals("纯真型")) {
            keyword = "淑女";
        } else if (type.equals("戏剧型") || type.equals("前卫型") || type.equals("少年型")) {
            keyword = "个性";
        } else if (type.equals("华丽型") || type.equals("优雅型") || type.equals("经典型")){
            keyword = "时尚";
        } else if (type.equals("知性型") || type.equals("睿智型")){
            keyword = "职业";
        }

        // Cleared first, so each call shows only the matches for the current style instead of
        // adding to the last result.
        displayedWorks.clear();
        for (int i = 0; i < allWorks.size(); i++){
            // Tokens are tested with contains, so a token only has to include the group word. For
            // example, a token 时尚短发 matches the keyword 时尚.
            ArrayList<String> l = JKAnalysis.Split(allWorks.get(i).Keyword, "|");
            for (int j = 0; j < l.size(); j++){
                if (l.get(j).contains(keyword)){
                    displayedWorks.add(allWorks.get(i));
                    // Stops at the first matching token, so a work is added at most once per call.
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
