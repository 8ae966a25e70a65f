/*
 * Pager adapter base whose subclasses create each page, record its view by position, and hand that
 * same view back as the page's item.
 */
package com.dalbeto.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;

/**
 * JKViewPager的适配器基类
 * 子类在instantiateItem中把各页视图按位置存入views，JKViewPager用getPageView取得某页的视图。
 */
public abstract class JKViewPagerAdatper extends PagerAdapter {

    /** 各页视图，按位置缓存 */
    protected SparseArray<View> views = new SparseArray<View>();

    /** 取得某页的视图，还未建立时为null */
    public View getPageView(int position) {
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity, so instantiateItem must return the page view itself, not a wrapper.
        return view == object;
    }
}
