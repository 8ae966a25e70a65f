/*
 * Shows one customer's visit records as a paged list, fetched with HairApi.getCustomerTxtRecord
 * using the customer id from the CustomData extra. initViews attaches the adapter to the shared
 * visits list and starts the first load. Pull-to-refresh and the list's load-more hook call the
 * same loadData with a different type, and every response is parsed into a fresh list before it is
 * merged into visits. The fields page, hasData, counter and loadGeneration are shared between
 * requests and their callbacks. When the screen closes, finish reports the record count and the
 * newest time to the caller, but only if a load has succeeded.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.VisitListAdapter;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.bean.HMVisitListData;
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

@EActivity(R.layout.hairmanager_visitlistactivity)
public class HMVisitListActivity extends HMBaseActivity {
	@ViewById(R.id.jkvsStatus)
	JKViewSwitcher statusSwitcher;
	@ViewById(R.id.jkptrRefresh)
	JKPullToRefresh refreshLayout;
	@ViewById(R.id.hmrlvList)
	HMRefreshListView listView;
	VisitListAdapter adapter;
	/**
	 * Backing list that the adapter holds. First load and refresh replace its contents and
	 * load-more appends to it, so this same instance must be kept rather than reassigned.
	 */
	ArrayList<HMVisitListData> visits = new ArrayList();

	/**
	 * Next page to request. It is reset to firstPage on first load or refresh and advanced only
	 * after a successful parse, so a failed load-more retries the same page. Example: the first
	 * load asks for page 1, success makes it 2, load-more asks for 2, and the next success makes
	 * it 3.
	 */
	int page = 1;
	private final int pageSize = 20;
	private final int firstPage = 1;
	@Extra("CustomData")
	HMRequestCustom2Data customData;
	/**
	 * True once any load has parsed successfully since the last first load or refresh; finish sets
	 * a result only when it is true.
	 */
	boolean hasData = false;
	/**
	 * Handed to the parser with every response; finish returns its value as the Num extra.
	 */
	IntHolder counter = new IntHolder(0);
	/**
	 * Incremented by each first load or refresh. A load-more callback whose captured value no
	 * longer matches is dropped, so a page fetched before a refresh is not appended onto the
	 * refreshed list.
	 */
	int loadGeneration = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (JKDebug.CheckStatus(this)) {
			return;
		}
	}

	@AfterViews
	void initViews() {
		adapter = new VisitListAdapter(this, visits);
		listView.setAdapter(adapter);
		// The list's own refresh hook does nothing. Only its load-more callback is used, and
		// refreshing comes from refreshLayout.
		listView.setRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				loadData(2);
			}
		});
		refreshLayout.setRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {
				loadData(1);
			}

			@Override
			public void onLoadMore() {
			}
		});
		loadData(0);
	}

	@Click(R.id.jkivBack)
	void onBackClick() {
		finish();
	}

	@Override
	public void finish() {
		// Without a successful load no result is set, so the caller gets Android's default
		// canceled result.
		if (hasData) {
			Intent intent = new Intent();
			intent.putExtra("Num", counter.value);
			// Time is the create_time of the first entry in visits, or the string "0" when the
			// list is empty.
			intent.putExtra("Time", visits.size() == 0 ? "0" : visits.get(0).create_time);
			setResult(RESULT_OK, intent);
		}
		super.finish();
	}

	@Click(R.id.tvVisit)
	void onAddClick() {
		Intent intent = new Intent(this, HMAddVisitActivity_.class);
		intent.putExtra("Name", customData.name);
		intent.putExtra("CustomID", customData.sid);
		intent.putExtra("Phone", customData.phone);
		// Request code 1 is matched by onAddVisitResult, which reloads from the first page when
		// the add screen returns RESULT_OK.
		StartActivityForResult(intent, 1);
	}

	@ItemClick(R.id.hmrlvList)
	void onItemClick(int position) {

	}

	// type: 0 = first load, 1 = pull to refresh, 2 = load more
	final void loadData(int type) {
		if (type == 0) {
			// Child 3 is shown only for a first load; refresh and load-more keep the current
			// child.
			statusSwitcher.setDisplayedChild(3);
		}
		if (type == 0 || type == 1) {
			page = firstPage;
			hasData = false;
			loadGeneration++;
		}
		// Captured so the callback can compare it with loadGeneration when the response arrives.
		final int generation = loadGeneration;
		HairApi.getCustomerTxtRecord(new HttpResultCallback() {
			@Override
			public void onSuccess(Map<String, String> headers, String content, byte[] binary) {
				// Only load-more responses are checked; first-load and refresh responses are
				// applied whatever their generation.
				if (type == 2 && generation != loadGeneration) {
					return;
				}
				ArrayList<HMVisitListData> dataList = new ArrayList();
				// An empty returned string is treated as success, and any other string is shown as
				// a toast. dataList is local to this response, so visits stays untouched until
				// success is known.
				String result = ResponseParser.parseVisitRecords(content, dataList, counter);
				if (result.equals("")) {
					hasData = true;
					page++;
					if (type == 0 || type == 1) {
						visits.clear();
						visits.addAll(dataList);
						adapter.notifyDataSetChanged();
						if (dataList.size() == 0) {
							statusSwitcher.setDisplayedChild(2);
						} else {
							statusSwitcher.setDisplayedChild(0);
						}
					} else {
						visits.addAll(dataList);
						adapter.notifyDataSetChanged();
					}
				} else {
					ToastUtils.showToast(result, 1);
					if (type == 0) {
						statusSwitcher.setDisplayedChild(2);
					}
				}
				if (type == 1) {
					refreshLayout.stopRefreshing();
				}
				if (type == 0 || type == 1) {
					// A page shorter than pageSize marks the end. With 20 per page, 7 items give
					// setFooterState(true, false) and a full 20 give (false, false).
					if (dataList.size() < pageSize) {
						listView.setFooterState(true, false);
					} else {
						listView.setFooterState(false, false);
					}
				} else if (type == 2) {
					// Load-more sets the second footer flag on a parse error or a short page; a
					// full page clears both flags.
					if (!result.equals("")) {
						listView.setFooterState(false, true);
					} else if (dataList.size() < pageSize) {
						listView.setFooterState(true, true);
					} else {
						listView.setFooterState(false, false);
					}
				}
			}

			@Override
			public void onFailure(int errorCode) {
				// A network failure leaves page and visits unchanged. Only the view for this load
				// type is updated: child 1 for a first load, stopping refreshLayout for a refresh,
				// or the footer for load-more.
				ToastUtils.showToast("网络异常", 1);
				if (type == 0) {
					statusSwitcher.setDisplayedChild(1);
				} else if (type == 1) {
					refreshLayout.stopRefreshing();
				} else if (type == 2) {
					listView.setFooterState(false, true);
				}
			}
		}, customData.sid, page);
	}

	@OnActivityResult(1)
	void onAddVisitResult(int result, Intent data) {
		if (result == RESULT_OK) {
			loadData(0);
		}
	}
}
