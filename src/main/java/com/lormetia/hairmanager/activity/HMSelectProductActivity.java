/*
 * Displays the price table as expandable groups and returns the tapped child's name and base
 * price, together with the "Index" extra the screen was launched with. setupViews installs the
 * adapter over priceGroups and a child-click handler, then calls loadPrices. The refresh button
 * and a successful return from the add-group screen also call loadPrices. loadPrices shows the
 * loading page, fetches the table, and on success refills priceGroups in place and shows the list
 * or the no-data page. Parse errors and request failures show a toast and the matching status
 * page.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.PriceExpandableAdapter;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.hairmanager.bean.HMPriceData;
import com.lormetia.hairmanager.control.HMExpandableListView;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_selectproductactivity)
public class HMSelectProductActivity extends HMBaseActivity {
	@ViewById(R.id.jkivBack)
    JKImageView backImage;
	@ViewById(R.id.jkelvList)
	HMExpandableListView expandableList;
	@ViewById(R.id.jkvsStatus)
	JKViewSwitcher statusSwitcher;
	
	/**
	 * Only copied into the result, so the caller gets back the value it sent; it defaults to 0.
	 */
	@Extra("Index")
	int index=0;
	
	ArrayList<HMPriceData> priceGroups=new ArrayList<HMPriceData>();

	/**
	 * Constructed over priceGroups, which loadPrices refills in place rather than replacing.
	 */
	private PriceExpandableAdapter adapter;

	/**
	 * Request code shared by onAddClick and onAddGroupResult; it must stay a compile-time constant
	 * because the annotation uses it.
	 */
	private final int defaultCode = 1;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) {
            return;
		}
        
    };	
	
    @Override
    public void finish() {
        super.Finish();
    }
    
    @AfterViews
    void setupViews(){
    	adapter=new PriceExpandableAdapter(this, priceGroups, false);
    	expandableList.setAdapter(adapter);
    	
    	expandableList.setOnChildClickListener(new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent i=new Intent();
				i.putExtra("Name", priceGroups.get(groupPosition).child.get(childPosition).ClassName);
				i.putExtra("Price", priceGroups.get(groupPosition).child.get(childPosition).BasePrice);
				i.putExtra("Index", index);
				setResult(RESULT_OK,i);
				finish();
				// Returning true marks the click as handled.
				return true;
			}
		});
    	
    	loadPrices();
    }

	@Click(R.id.jkivBack)
	void onBackClick(){
		this.finish();
	}
	
	@Click(R.id.jkivRefresh)
	void onRefreshClick(){
		loadPrices();
	}
	
	@Click(R.id.jklHelp)
	void onHelpClick(){
		DialogUtils.showMessage(this, "1.长按系列名称（如“洗吹”）添加子类、编辑修改或删除。\n"+
				"2.长按子类（如“欧莱雅洗发”）编辑修改或删除。\n"+
				"3.点击右上角的添加按钮，添加系列。",
				"我知道了");
	}
	
	@Click(R.id.jkivAdd)
	void onAddClick(){
		Intent i=new Intent(this, HMAddPriceGroupActivity_.class);
		i.putExtra("Add", true);
		StartActivityForResult(i, defaultCode);
	}
	
	@OnActivityResult(defaultCode)
	void onAddGroupResult(int resultCode,Intent data){
		if(resultCode==RESULT_OK){
			// Any other result code, such as a cancelled add, leaves the list unchanged.
			loadPrices();
		}
	}
	
	private void loadPrices(){
		//状态页：0 列表，1 网络异常，2 无数据，3 加载中
    	statusSwitcher.setDisplayedChild(3);
    	HairApi.getTableList(new HttpResultCallback() {
			@Override
			public void onSuccess(Map<String, String> headers, String response,
					byte[] data) {
				ArrayList<HMPriceData> list=new ArrayList<HMPriceData>();
        		String error=ResponseParser.parsePriceList(response, list);
        		// Only an empty error string lets the parsed list replace priceGroups. Any other
        		// string is shown as a toast, and the previous groups stay behind the no-data
        		// page.
        		if(error.equals("")){
        			priceGroups.clear();
            		priceGroups.addAll(list);
            		((BaseExpandableListAdapter)expandableList.getExpandableListAdapter()).notifyDataSetChanged();
            		//只展开前三个系列
            		for (int i = 0; i < priceGroups.size(); i++) {
						// With five groups, indices 0 to 2 end up expanded and indices 3 and 4
						// collapsed. Each of the first three is collapsed and then expanded, so it
						// ends up expanded whatever its previous state.
						if(i<=2){
							expandableList.collapseGroup(i);
							expandableList.expandGroup(i);
						}else{
							expandableList.collapseGroup(i);
						}
					}
            		// A table that parses but is empty shows the no-data page instead of an empty
            		// list.
            		if(list.size()==0){
            			statusSwitcher.setDisplayedChild(2);
            		}else{
            			statusSwitcher.setDisplayedChild(0);
            		}
        		}else{
        			ToastUtils.showToast(error, 1);
        			statusSwitcher.setDisplayedChild(2);
        		}
			}
			@Override
			public void onFailure(int code) {
				ToastUtils.showToast("网络异常", 1);
				statusSwitcher.setDisplayedChild(1);
			}
		});
	}
}
