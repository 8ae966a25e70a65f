/*
 * Stand-in for cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager (Trinea's auto scroll
 * view pager; no registry serves it), in the form the maker's JKViewPager extends: besides the
 * upstream auto scroll members it keeps a real page count (nRealCount, GetRealCount,
 * GetRealCurrentItem) for adapters that repeat their pages. Only the members JKViewPager uses: a
 * support ViewPager that a Handler turns to the next page every interval ms.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

    private static final int SCROLL_WHAT = 0;

    /** Pages the adapter really has; 0 means the adapter's own count. */
    protected int nRealCount = 0;
    private long interval = 1500;
    private int slideBorderMode = 0;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCROLL_WHAT) {
                scrollOnce();
                sendScrollMessage(interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int delayTimeInMills) {
        sendScrollMessage(delayTimeInMills);
    }

    public void stopAutoScroll() {
        handler.removeMessages(SCROLL_WHAT);
    }

    private void sendScrollMessage(long delayTimeInMills) {
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
    }

    /** Turns to the next page; after the last one it goes back to the first. */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
    }

    public int GetRealCount() {
        if (nRealCount > 0) {
            return nRealCount;
        }
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public int GetRealCurrentItem() {
        int count = GetRealCount();
        return count > 0 ? getCurrentItem() % count : 0;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }
}
