/*
 * Paging callback with per-page scroll offsets while swiping, then the settled page and its state.
 */
package com.dalbeto.callback;

import android.view.View;

/**
 * 翻页回调:滑动中每一页相对当前位置的偏移,以及停止后的页码变化
 */
public interface PageCallback {
	void onPageScroll(int currentItem, View pageView, float offset);
	void onPageChanged(int pageNo, int state, boolean isFlipping);
}
