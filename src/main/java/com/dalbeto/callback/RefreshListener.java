/*
 * Callback pair that JKBaseListView calls when a refresh or a load-more starts.
 */
package com.dalbeto.callback;

/**
 * 下拉刷新与上拉加载更多的回调
 */
public interface RefreshListener {
	void onRefresh();
	void onLoadMore();
}
