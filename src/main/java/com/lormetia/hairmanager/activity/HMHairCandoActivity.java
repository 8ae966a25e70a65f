/*
 * Shows a paged list of items for the photo ID passed in the "PhotoID" extra. loadPage(0) runs
 * first: it locks the screen, resets to page 1 and replaces the list, while loadPage(2), called
 * when the list reaches its end, appends the next page. The page counter moves forward only on a
 * successful reply, and a reply with fewer than pageSize items sets the list footer to its end
 * state.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;

import com.dalbeto.callback.RefreshListener;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMHairCandoAdapter;
import com.lormetia.hairmanager.bean.HMHairCandoData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_haircandoactivity)
public class HMHairCandoActivity extends HMBaseActivity
{
    @ViewById(R.id.jkivBack)
    JKImageView backView;
    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;
    HMHairCandoAdapter adapter;

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    ArrayList<HMHairCandoData> items=new ArrayList<HMHairCandoData>();
    @Extra("PhotoID")
    String photoId;
    /**
     * The 1-based number of the next page to request.
     */
    int page=1;
    /**
     * Not sent to the server; a reply with fewer items than this is taken as the last page.
     */
    private final int pageSize=21;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(!JKDebug.CheckStatus(this))
            return;
    }

    @Override
    public void finish()
    {
        super.Finish();
    }

    @AfterViews
    void setupList()
    {
        adapter=new HMHairCandoAdapter(this,items);
        listView.setAdapter(adapter);
        // Reaching the end of the list appends the next page.
        listView.setRefreshListener(new RefreshListener()
        {
            @Override
            public void onRefresh()
            {
            }

            @Override
            public void onLoadMore()
            {
                // Mode 2 appends without locking the screen.
                loadPage(2);
            }
        });
        loadPage(0);
    }

    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    private void loadPage(final int mode)
    {
        // Mode 0 resets the counter before the request reads it, so a first load always asks for
        // page 1.
        if(mode==0)
        {
            LockScreen("正在加载列表",true);
            page=1;
        }
        HairApi.getPhotoCanList(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String,String> headers,String response,byte[] RawBuffer)
            {
                ArrayList<HMHairCandoData> itemsNew=new ArrayList<HMHairCandoData>();
                String error=ResponseParser.parseHairCandos(response,itemsNew);
                if(error.equals(""))
                {
                    // The counter moves only on success, e.g. the first load asks for 1 and leaves
                    // 2, and the next load-more asks for 2 and leaves 3; a failed load-more keeps
                    // the same page for the retry.
                    ++page;
                    if(mode==0)
                    {
                        // The first load replaces the contents instead of appending.
                        items.clear();
                        items.addAll(itemsNew);
                        adapter.notifyDataSetChanged();
                        if(itemsNew.size()==0)
                            UnlockScreen();
                        else
                            UnlockScreen();
                    }
                    else
                    {
                        items.addAll(itemsNew);
                        adapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    // A server error unlocks the screen in both modes.
                    ToastUtils.showToast(error,1);
                    UnlockScreen();
                }
                // The footer is chosen by the count of new items, e.g. 21 gives (false,false),
                // while 15 gives (true,false) on the first load and (true,true) on load-more; an
                // error that leaves itemsNew empty counts as fewer.
                if(mode==0)
                {
                    if(itemsNew.size()<pageSize)
                        listView.setFooterState(true,false);
                    else
                        listView.setFooterState(false,false);
                }
                else if(mode==2)
                {
                    if(itemsNew.size()<pageSize)
                        listView.setFooterState(true,true);
                    else
                        listView.setFooterState(false,false);
                }
            }

            @Override
            public void onFailure(int error)
            {
                ToastUtils.showToast("网络异常",1);
                // On network failure the first load only unlocks the screen, and load-more sets
                // the footer to (false,true).
                if(mode==0)
                    UnlockScreen();
                else if(mode==2)
                    listView.setFooterState(false,true);
            }
        },photoId,page);

    }
}
