/*
 * Auto-scrolling ViewPager that can lock scrolling, reports page movement to a PageCallback and
 * passes that callback and the real page count to an optional PageIndicator. pageChangeListener
 * does the reporting: onPageScrolled sends each page's fractional offset, and the return to idle
 * sends the net change measured from dragStartItem, which a drag or setCurrentItem records.
 * scrollState, dragStartItem and pageOffset are shared by the listener and setCurrentItem.
 * Construction swaps in a PagerScroller so page animations last scrollDuration milliseconds.
 */
package com.dalbeto.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.dalbeto.adapter.JKViewPagerAdatper;
import com.dalbeto.callback.PageCallback;
import com.viewpagerindicator.PageIndicator;

import java.lang.reflect.Field;

import org.taptwo.android.widget.ViewFlow;

public class JKViewPager extends AutoScrollViewPager {

    private boolean scrollEnabled = true;
    /**
     * Set by autoScrollEvery; makes a drag stop auto scroll and the return to idle restart it.
     */
    boolean autoScrolling = false;
    public PageCallback pageCallback;
    int dragStartItem = -1;
    int scrollDuration = 800;
    int pageOffset = 0;
    int scrollState = 0;
    private final int ANIMATION_PAUSE = 0;
    private PageIndicator indicator=null;

    public JKViewPager(Context context) {
        super(context);
        initScroller();
    }

    public JKViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if(null != pageCallback){
                for(int i=0;i<GetRealCount();i++)
                {
                    // For each real page i the callback gets its view (null unless the adapter is
                    // a JKViewPagerAdatper) and its offset from the scroll: with GetRealCount() 3,
                    // position 4 and positionOffset 0.25, 4%3+0.25 gives 1.25, 0.25 and -0.75 for
                    // i = 0, 1, 2.
                    pageCallback.onPageScroll(GetRealCurrentItem(), (getAdapter() instanceof  JKViewPagerAdatper)
                            ?((JKViewPagerAdatper)getAdapter()).getPageView(i):null, position%GetRealCount()+positionOffset-i);
                }
                // A drag held at page 0 (no offset) or at the last adapter position sets pageOffset
                // to -1 or 1, which is added to the reported change when the pager goes idle.
                if (position == 0 && positionOffsetPixels == 0 && scrollState == SCROLL_STATE_DRAGGING) {
                    pageOffset = -1;
                }else if(position == getAdapter().getCount() - 1 && scrollState == SCROLL_STATE_DRAGGING) {
                    pageOffset = 1;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Example: dragStartItem 5, current item 6, pageOffset 0 and GetRealCount() 3
                    // report (2, 1, true).
                    if(null != pageCallback){
                        // dragStartItem holds the page the last drag or page change started from.
                        // pageOffset is only reset when a callback is set.
                        pageCallback.onPageChanged(dragStartItem%GetRealCount(), pageOffset+(getCurrentItem()-dragStartItem), dragStartItem != getCurrentItem());
                        pageOffset = 0;
                    }
                    dragStartItem = getCurrentItem();
                    // Auto scroll paused by a drag resumes with the interval stored by
                    // autoScrollEvery.
                    if (autoScrolling)
                        startAutoScroll((int)getInterval());
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    dragStartItem = getCurrentItem();
                    if (autoScrolling)
                        stopAutoScroll();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }
    };

    /**
     * The callback reaches the indicator through its a method only if setIndicator was already
     * called.
     */
    public void setPageCallback(PageCallback pageCallback) {
        this.pageCallback = pageCallback;
        if(indicator!=null)
        {
            indicator.a(this.pageCallback);
        }
    }

    /**
     * Call this before setPageCallback and setRealCount so they can pass their values to the
     * indicator.
     */
    public void setIndicator(PageIndicator indicator) {
        this.indicator = indicator;
        this.indicator.setViewPager(this);
    }

    /**
     * 打开关闭两端缓冲效果
     *
     * @param enabled
     */
    public void setSlideBorderEnabled(boolean enabled) {
        if (enabled)
            setSlideBorderMode(1);
        else
            setSlideBorderMode(0);
    }

    /**
     * Stores the count in the inherited nRealCount and forwards it to an attached indicator.
     */
    public void setRealCount(int aCount)
    {
        this.nRealCount = aCount;
        if(indicator!=null)
        {
            indicator.a(nRealCount);
        }
    }

    public void setScrollEnabled(boolean enable) {
        scrollEnabled = enable;
    }

    public boolean isSlideBorder() {
        return getSlideBorderMode() == 1;
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    /**
     * milliSecond is both the first delay and the stored interval reused after each drag.
     */
    public void autoScrollEvery(int milliSecond) {
        autoScrolling = true;
        setInterval(milliSecond);
        startAutoScroll(milliSecond);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scrollTo call is dropped while disabled, not only those caused by touches.
        if (scrollEnabled)
            super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is disabled a drag belongs to the page's view, whichever way it goes.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled)
            return true;
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The start item is recorded only when idle; during a drag or settle it is kept, so the
        // idle report covers the whole movement.
        if (scrollState == SCROLL_STATE_IDLE)
            dragStartItem = getCurrentItem();
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting a nested ViewFlow as scrollable leaves horizontal drags over it to that
        // ViewFlow.
        if (v != this && v instanceof ViewFlow)
            return true;
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void bindIndicator(PageIndicator pageIndicator) {
        pageIndicator.setViewPager(this);
        pageIndicator.setOnPageChangeListener(pageChangeListener);
    }

    private void initScroller() {
        try {
            // Replace ViewPager's private scroller so the scroll duration can be controlled
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class
                    .getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            // PagerScroller keeps ViewPager's interpolator but replaces any requested duration
            // with scrollDuration.
            Scroller mScroller = new PagerScroller(this, getContext(),
                    (Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {
            // If reflection fails the default scroller stays, so scrollDuration has no effect.
            e.printStackTrace();
        }
        setSlideBorderEnabled(false);
        setOnPageChangeListener(pageChangeListener);
    }
}
