/*
 * Stand-in for com.viewpagerindicator.PageIndicator (Jake Wharton's ViewPagerIndicator, served only
 * as an apklib that cannot go on a class path), in the maker's modified form: besides the upstream
 * setViewPager and setOnPageChangeListener that JKViewPager calls, an indicator also takes the
 * pager's page callback, a(PageCallback), and the number of real pages, a(int).
 */
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

import com.dalbeto.callback.PageCallback;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /** Binds the indicator to the pager, whose page changes it then receives. */
    void setViewPager(ViewPager view);

    /** A listener that gets the pager's page changes passed on by the indicator. */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /** The callback to tell when the pager settles on a page. */
    void a(PageCallback pageCallback);

    /** The number of real pages to show. */
    void a(int realCount);
}
