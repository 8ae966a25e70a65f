/*
 * Shows a grid of works filtered by face type, chosen from a popup anchored to faceTypeView.
 * setupViews binds the adapter to displayedWorks and shows the Title extra. The grid stays empty
 * until a menu choice runs filterByFaceType, the only code that fills displayedWorks. That filter
 * maps the chosen label to accepted keyword tokens and copies each work from allWorks that carries
 * one of them.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.WorksThumbAdapter;
import com.lormetia.hairmanager.bean.HMWorksHairData;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 脸型的tab总入口
 */
@EActivity(R.layout.hairmanager_fithairactivity)
public class HMFitHairActivity extends HMBaseActivity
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
     * Created in setupViews. filterByFaceType notifies it, so that filter must not run before the
     * views are set up.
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
        // filterByFaceType later clears and refills this same list object, then notifies this
        // adapter.
        adapter = new WorksThumbAdapter(this, displayedWorks);
        gridView.setAdapter(adapter);

        // The title shows the extra until a menu choice replaces it with a face type label.
        titleView.setText(title);
        initData();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    // 显示脸型
    @Click(R.id.tvFaceType)
    void showFaceTypeMenu() {
        PopupMenu popupMenu = new PopupMenu(this, faceTypeView);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.hairmanager_worksfacemenu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each branch filters and retitles with the same label. For example, 鹅蛋脸 accepts
                // the tokens 长形 and 鹅蛋. An id that matches no branch changes nothing, but the
                // click still counts as handled.
                if (item.getItemId() == R.id.mFangxing) {
                    filterByFaceType("方形脸");
                    titleView.setText("方形脸");
                } else if (item.getItemId() == R.id.mGuazi) {
                    filterByFaceType("瓜子脸");
                    titleView.setText("瓜子脸");
                } else if (item.getItemId() == R.id.mYuanxing) {
                    filterByFaceType("圆形脸");
                    titleView.setText("圆形脸");
                } else if (item.getItemId() == R.id.mEdan) {
                    filterByFaceType("鹅蛋脸");
                    titleView.setText("鹅蛋脸");
                }
                return true;
            }
        });

        popupMenu.show();
    }

    @ItemClick(R.id.jkgvGrid)
    void onWorkItemClick(int index) {

    }


    private void initData() {

    }

    // 过滤脸型
    private void filterByFaceType(String type) {
        String filterName = "";
        // type only comes from the four menu branches, so one case always matches. Any other
        // string would leave filterName empty.
        switch (type) {
            case "圆形脸":
                filterName = "圆形|洋梨";
                break;
            case "瓜子脸":
                filterName = "瓜子|菱形";
                break;
            case "鹅蛋脸":
                filterName = "长形|鹅蛋";
                break;
            case "方形脸":
                filterName = "方形";
                break;
        }
        // Cleared before matching, so each choice replaces the previous result instead of adding
        // to it.
        displayedWorks.clear();
        // Split once before the loop. For 圆形脸 this list holds 圆形 and 洋梨.
        ArrayList<String> accepted = JKAnalysis.Split(filterName, "|");
        for (int i = 0; i < allWorks.size(); i++){
            ArrayList<String> l = JKAnalysis.Split(allWorks.get(i).Keyword, "|");
            for (int j = 0; j < l.size(); j++){
                // A token matches when it equals one of the tokens listed in filterName. For
                // example, the Keyword 长形|短发 gives the tokens 长形 and 短发, and 鹅蛋脸's
                // filterName 长形|鹅蛋 lists 长形, so that work is shown. A short token such as 形
                // matches no face type.
                if (accepted.contains(l.get(j))){
                    displayedWorks.add(allWorks.get(i));
                    // Leaves the token loop after the first hit. A work keyed 圆形|洋梨 is therefore
                    // added once for 圆形脸, even though both of its tokens are accepted.
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
