/*
 * Shows a grid of hair preview images. With id -1 it builds nine local asset entries. Any other id
 * requests that package's previews from the server and replaces the list on success. The download
 * button returns the id to the caller as a RESULT_OK result, and it is hidden when the IsDownload
 * extra is true, which is the default.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairPreviewAdapter;
import com.lormetia.hairmanager.bean.HMNetworkHairData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_previewhairactivity)
public class HMPreviewHairActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jkgvGrid)
    JKGridView gridView;
    @ViewById(R.id.tvDownload)
    TextView downloadButton;

    HairPreviewAdapter adapter;
    @Extra("ID")
    int id;
    @Extra("IsDownload")
    boolean download = true;

    ArrayList<HMNetworkHairData> hairList = new ArrayList<HMNetworkHairData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @Override
    public void finish() {
        // Routes every finish through the base Finish, including the calls from the back and
        // select handlers.
        super.Finish();
    }

    @AfterViews
    void setupViews() {
        adapter = new HairPreviewAdapter(this,hairList);
        gridView.setAdapter(adapter);

        if(download) {
            downloadButton.setVisibility(View.INVISIBLE);
        }

        loadHairList();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.tvDownload)
    void onSelectClick() {
        // The result carries back the same id this screen was opened with.
        Intent intent = new Intent();
        intent.putExtra("ID",id);
        setResult(RESULT_OK,intent);
        finish();
    }

    void loadHairList() {
        // The loop runs over index 1 to 9 inclusive. For example, index 3 gives thumb
        // "imgs/hairdesign/hair_3_x.jpg" and png "imgs/hairdesign/hair_3.png".
        if(id == -1) {
            hairList.clear();
            for(int index = 1;index <= 9;index++) {
                HMNetworkHairData data = new HMNetworkHairData();
                data.thumb = "imgs/hairdesign/hair_"+index+"_x.jpg";
                data.png = "imgs/hairdesign/hair_"+index+".png";
                hairList.add(data);
            }
            adapter.notifyDataSetChanged();
        } else {
            LockScreen("正在获取预览图片");

            HttpResultCallback resultCallback = new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> tagRecord, String json, byte[] otherRecord) {
                    ArrayList<HMNetworkHairData> newHairList = new ArrayList<HMNetworkHairData>();
                    // An empty result code means the parse succeeded. Any other string is shown as
                    // a toast, and the current list is left unchanged.
                    String resultCode = ResponseParser.parseNetworkHairs(json, newHairList);
                    if(resultCode.equals("")) {
                        // The adapter holds this same list object, so it is cleared and refilled
                        // in place instead of being replaced.
                        hairList.clear();
                        hairList.addAll(newHairList);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(resultCode,1);
                    }
                    // Unlocks on both the success and error branches.
                    UnlockScreen();
                }

                @Override
                public void onFailure(int what) {
                    ToastUtils.showToast("网络异常",1);
                    UnlockScreen();
                }
            };

            HairApi.getHairPackageInfo(resultCallback, id);
        }
    }
}
