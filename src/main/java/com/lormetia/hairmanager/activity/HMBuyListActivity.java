/*
 * Lists one customer's purchase records page by page and returns a count and a time to the caller.
 * initViews attaches the adapter, hooks the list's load-more and the pull-to-refresh gesture to
 * loadData, then starts a first load. loadData requests page pageNum for customData.sid and,
 * depending on its mode, replaces or appends to dataList, moves the status switcher and sets the
 * list footer. Any child screen that finishes with RESULT_OK triggers a full reload. finish sends
 * back the counter and the first record's create_time once a load has succeeded.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMBuyListAdapter;
import com.lormetia.hairmanager.bean.HMBuyListData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_buylistactivity) public class HMBuyListActivity extends HMBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (JKDebug.CheckStatus(this)){
			return;
		}
	}

	@AfterViews void initViews(){
		adapter = new HMBuyListAdapter(this, dataList);
		listView.setAdapter(adapter);

		// Only onLoadMore is used on the list and only onRefresh on the pull view, so each gesture
		// maps to exactly one load mode.
		listView.setRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				loadData(MODE_LOADPAGE);
			}
		});

		pullToRefresh.setRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {
				loadData(MODE_PULL);
			}

			@Override
			public void onLoadMore() {

			}
		});

		loadData(MODE_FIRST);
	}

	@ViewById(R.id.jkvsStatus)
	JKViewSwitcher statusSwitcher;

	@ViewById(R.id.jkptrRefresh)
	JKPullToRefresh pullToRefresh;

	@ViewById(R.id.hmrlvList)
	HMRefreshListView listView;

	@Click(R.id.jkivBack)
	void onBackClicked(){
		finish();
	}

	@Override
	public void finish() {
		// Without a successful load no result is set, so the caller receives RESULT_CANCELED.
		if (loaded) {
			Intent intent = new Intent();
			intent.putExtra("Num", counter.value);
			// Time falls back to the string 0 when the list is empty.
			intent.putExtra("Time", dataList.size() == 0 ? "0" : dataList.get(0).create_time);
			setResult(Activity.RESULT_OK, intent);
		}
		super.finish();
	}

	@Click(R.id.jkivAdd)
	void onAddClicked(){
		Intent intent = new Intent(this, HMAddOrderActivity_.class);
		intent.putExtra("CustomData", customData);
		StartActivityForResult(intent, 1);
	}

	@ItemClick(R.id.hmrlvList)
	void onItemClicked(int position){

		// create_time is converted to a long and multiplied by 1000, treating it as seconds. Both
		// times are then in milliseconds before they are formatted and compared as strings.
		String strTime1 = com.dalbeto.algorithm.DateTimeUtil.formatDate(false,
				JKConvert.toLong(dataList.get(position).create_time)*(long)1000);

		String strTime2 = com.dalbeto.algorithm.DateTimeUtil.formatDate(false,
				System.currentTimeMillis());

		// Records created today open the order editor, older ones the detail view
		if (strTime1.equals(strTime2)) {

			Intent intent = new Intent(this, HMAddOrderActivity_.class);
			intent.putExtra("CustomData", customData);
			intent.putExtra("BuyListData", com.dalbeto.json.JsonHelper.toJson(dataList.get(position)));
			StartActivityForResult(intent, 1);

		} else {

			Intent intent = new Intent(this, HMOrderDetailActivity_.class);
			intent.putExtra("CustomData", customData);
			intent.putExtra("BuyListData", com.dalbeto.json.JsonHelper.toJson(dataList.get(position)));
			StartActivityForResult(intent, 1);
		}
	}

	HMBuyListAdapter adapter;
	ArrayList<HMBuyListData> dataList = new ArrayList<HMBuyListData>();

	/**
	 * Pages start at 1 and hold up to 20 rows; a page shorter than pageSize is treated as the last
	 * one.
	 */
	private final int firstPage = 1;
	private final int             pageSize = 20;
	int pageNum = 1;

	// Load modes: next page, first load, pull to refresh
	private static final int MODE_LOADPAGE = 2;
	private static final int MODE_FIRST    = 0;
	private static final int MODE_PULL     = 1;

	@Extra("CustomData") HMRequestCustom2Data customData;

	boolean loaded = false;
	IntHolder counter = new IntHolder(0);
	/**
	 * loadGeneration rises on each first or pull load. A load-more callback that carries an older
	 * generation is dropped, so a stale page is not appended after the list has been reset.
	 */
	int loadGeneration = 0;

	final void loadData(final int iMode){
		if (iMode == MODE_FIRST) {
			statusSwitcher.setDisplayedChild(3);
		}

		// 0 and 1 are MODE_FIRST and MODE_PULL. Both restart at page 1 and clear loaded until a
		// response parses.
		if (iMode == 0 || iMode == 1) {
			pageNum = firstPage;
			loaded  = false;
			loadGeneration ++;
		}

		final int generation = loadGeneration;
		HairApi.getCustomerConsume(new HttpResultCallback() {
			@Override
			public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
				if (iMode == MODE_LOADPAGE && generation != loadGeneration) {
					return;
				}
				ArrayList<HMBuyListData> list = new ArrayList<HMBuyListData>();

				String strError = ResponseParser.parseConsumeRecords(s, list, counter);

				if (strError.equals("") == true){
					loaded = true;

					// pageNum advances only on success, so a failed load-more retries the same
					// page. For example, after a first load of 20 rows pageNum is 2, and the next
					// load-more asks for page 2.
					pageNum ++;

					if (iMode == MODE_FIRST || iMode == MODE_PULL) {
						dataList.clear();
						dataList.addAll(list);
						adapter.notifyDataSetChanged();

						if (list.size() == 0) {
							statusSwitcher.setDisplayedChild(2);
						} else {
							statusSwitcher.setDisplayedChild(0);
						}

					} else {
						dataList.addAll(list);
						adapter.notifyDataSetChanged();
					}

				} else {
					ToastUtils.showToast(strError, 1);

					if (iMode == MODE_FIRST) {
						statusSwitcher.setDisplayedChild(2);
					}
				}

				if (iMode == MODE_PULL) {
					pullToRefresh.stopRefreshing();
				}

				// The footer state is chosen by page size. A first load of 12 rows, fewer than 20,
				// passes (true, false); a full 20 rows passes (false, false).
				if (iMode == MODE_FIRST || iMode == MODE_PULL) {

					if (list.size() < pageSize) {
						listView.setFooterState(true, false);
					} else {
						listView.setFooterState(false, false);
					}
				} else if (iMode == MODE_LOADPAGE) {

					// For load-more, a parse error takes precedence over the row count and sets
					// the same footer state as a network failure.
					if (!strError.equals("")) {
						listView.setFooterState(false, true);
					} else if (list.size() < pageSize) {
						listView.setFooterState(true, true);
					} else {
						listView.setFooterState(false, false);
					}
				}
			}

			@Override
			public void onFailure(int i) {
				ToastUtils.showToast("网络异常", 1);

				// On failure each mode only resets its own indicator; pageNum and dataList are
				// left unchanged.
				if (iMode == MODE_FIRST) {
					statusSwitcher.setDisplayedChild(1);
				} else if (iMode == MODE_PULL) {
					pullToRefresh.stopRefreshing();
				} else if (iMode == MODE_LOADPAGE) {
					listView.setFooterState(false, true);
				}
			}
		}, customData.sid, pageNum);
	}

	@OnActivityResult(1)
	void onResult(int result, Intent data){
		if (result == Activity.RESULT_OK) {
			loadData(MODE_FIRST);
		}
	}

}
