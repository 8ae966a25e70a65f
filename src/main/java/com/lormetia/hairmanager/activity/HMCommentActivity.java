/*
 * Shows a paged list of the user's comments with pull-to-refresh, load-more and a retry on network
 * error. initViews binds an adapter to the shared comments list and starts a first load. Every
 * load calls HairApi.getMyComments with the current page and the New flag. The callback replaces
 * or appends rows, advances the page on success, and updates the status switcher, refresh spinner
 * and list footer for the mode that started it. Tapping a row opens the hair detail screen for
 * that comment's photo.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.CommentAdapter;
import com.lormetia.hairmanager.bean.HMCommentData;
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
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_commentactivity)
public class HMCommentActivity
		extends HMBaseActivity
{
	@ViewById(R.id.jkivBack) JKImageView backImage;
	@ViewById(R.id.jkvsStatus) JKViewSwitcher statusSwitcher;
	@ViewById(R.id.jkptrRefresh) JKPullToRefresh refreshLayout;
	@ViewById(R.id.hmrlvList) HMRefreshListView listView;
	/**
	 * Built over the same comments list the callbacks change, so notifyDataSetChanged is enough to
	 * redraw.
	 */
	CommentAdapter adapter;
	@Extra("New") boolean isNew = false;
	/**
	 * Next page to request; first load and refresh reset it to 1, and only a successful parse
	 * advances it.
	 */
	int page = 1;
	ArrayList<HMCommentData> comments = new ArrayList<HMCommentData>();
	private final int pageSize = 21;

	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		if (!JKDebug.CheckStatus(this))
		{
			return;
		}
	}

	@Override
	public void finish()
	{
		super.Finish();
	}

	@AfterViews
	void initViews()
	{
		adapter = new CommentAdapter(this, comments);
		listView.setAdapter(adapter);
		// The list view supplies only load-more and the pull layout only refresh, so each listener
		// leaves its other callback empty.
		listView.setRefreshListener(new RefreshListener()
		{
			@Override
			public void onRefresh()
			{
			}

			@Override
			public void onLoadMore()
			{
				loadComments(2);
			}
		});
		refreshLayout.setRefreshListener(new RefreshListener()
		{
			@Override
			public void onRefresh()
			{
				loadComments(1);
			}

			@Override
			public void onLoadMore()
			{
			}
		});
		loadComments(0);
	}

	@Click(R.id.jkivBack) void onBackClick()
	{
		finish();
	}

	@Click(R.id.jkivErrorNet) void onRetryClick()
	{
		loadComments(0);
	}

	@ItemClick(R.id.hmrlvList) void openDetail(int position)
	{
		Intent intent = new Intent(this, HMHairDetailActivity_.class);
		// The position indexes comments directly, so list rows and entries must stay aligned.
		intent.putExtra("PhotoID", comments.get(position).photoid);
		intent.putExtra("Title", comments.get(position).PhotoName);
		StartActivity(intent);
	}

	// i: 0 = first load, 1 = pull-to-refresh, 2 = load next page
	final void loadComments(final int i)
	{
		if (i == 0)
		{
			statusSwitcher.setDisplayedChild(3);
		}
		if ((i == 0) || (i == 1))
		{
			// page is read when the request is built below, so the reset has to come first.
			page = 1;
		}
		HairApi.getMyComments(new HttpResultCallback()
		{
			@Override
			public void onSuccess(Map<String, String> headers, String response, byte[] bodyByte)
			{
				ArrayList<HMCommentData> data = new ArrayList<HMCommentData>();
				String error = ResponseParser.parseMyComments(response, data);
				if (error.equals(""))
				{
					// Example: a first load returning 21 rows sets page to 2, so a later load-more
					// fetches page 2; if that fails, page stays at 2 and the next attempt asks for
					// it again.
					page += 1;
					if ((i != 0) && (i != 1))
					{
						comments.addAll(data);
						adapter.notifyDataSetChanged();
					}
					else
					{
						comments.clear();
						comments.addAll(data);
						adapter.notifyDataSetChanged();
						if (data.size() == 0)
						{
							statusSwitcher.setDisplayedChild(2);
						}
						else
						{
							statusSwitcher.setDisplayedChild(0);
						}
					}
				}
				else
				{
					ToastUtils.showToast(error, 1);
					// Only the first load shows the error status; a refresh or load-more keeps the rows shown.
					if (i == 0)
					{
						statusSwitcher.setDisplayedChild(2);
					}
				}
				if (i == 1) {
					refreshLayout.stopRefreshing();
				}
				if ((i == 0) || (i == 1))
				{
					// Fewer than 21 rows marks the last page; a failed parse leaves data empty, so
					// a failed first load or refresh also takes the true branch.
					if (data.size() < 21) {
						listView.setFooterState(true, false);
					} else {
						listView.setFooterState(false, false);
					}
				}
				else if (i == 2) {
					// A parse error on load-more takes precedence over the row count.
					if (!error.equals("")) {
						listView.setFooterState(false, true);
					} else if (data.size() < 21) {
						listView.setFooterState(true, true);
					} else {
						listView.setFooterState(false, false);
					}
				}
			}

			@Override
			public void onFailure(int code)
			{
				ToastUtils.showToast("网络异常", 1);
				if (i == 0) {
					statusSwitcher.setDisplayedChild(1);
				} else if (i == 1) {
					refreshLayout.stopRefreshing();
				} else if (i == 2) {
					listView.setFooterState(false, true);
				}
			}
		}, page, isNew);
	}
}
