/*
 * Builds a three-page JKViewPager with a circle indicator inside a real activity layout, drives it
 * with synthetic drag gestures, and checks both the page it lands on and what its PageCallback
 * reports. The first drag starts on page 0, and the looper then runs two seconds of clock so the
 * pager can settle on page 1. The test then jumps to the last page without animation and drags
 * again. The pager must stay on page 2, and the last recorded change must be "2,1,false".
 */
package com.dalbeto.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.callback.PageCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JKViewPagerTest {

    @Test
    public void draggingTurnsPagesAndDraggingPastTheLastOneReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JKViewPager pager = new JKViewPager(activity);
        JKViewPagerCircleIndicator indicator = new JKViewPagerCircleIndicator(activity, null);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with a weight of 1 lets the pager take all the height the indicator
        // leaves.
        layout.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(indicator);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText("page " + position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // As the guide screen does: the indicator takes the pager's page changes and the callback.
        pager.setIndicator(indicator);
        // Each callback is recorded as "page,state,flipping", so the last entry can be compared as
        // one string.
        final List<String> changes = new ArrayList<>();
        pager.setPageCallback(new PageCallback() {
            @Override
            public void onPageScroll(int currentItem, View pageView, float offset) {
            }

            @Override
            public void onPageChanged(int pageNo, int state, boolean isFlipping) {
                changes.add(pageNo + "," + state + "," + isFlipping);
            }
        });
        // The pager gets a width only once the layout is the activity's content and the looper has
        // run. The first drag needs that measured size.
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();

        dragLeft(pager);
        // Releasing a drag starts a scroll that runs on posted frames. idleFor moves the clock on
        // two seconds so the scroll can finish before the page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());

        // Passing false jumps straight to the last page, so no scroll is left running when the
        // second drag begins.
        pager.setCurrentItem(2, false);
        dragLeft(pager);
        shadowOf(Looper.getMainLooper()).idle();
        // With a count of 3 there is no page 3, so the drag leaves the pager where it was.
        assertEquals(2, pager.getCurrentItem());
        // Dragging on past the last page reports it with state 1: the guide opens the main screen.
        assertEquals("2,1,false", changes.get(changes.size() - 1));
    }

    /**
     * Sends a down at x=250, moves to 200 and then 120, and an up at 60, all at y=100 and 20 ms
     * apart. That is a 190-pixel leftward swipe in 60 ms, which the pager takes as a move to the
     * next page, as the first assertion shows.
     */
    private static void dragLeft(JKViewPager pager) {
        // All four events share this down time. It comes from uptimeMillis, the clock that
        // MotionEvent times use.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 60, 100, 0));
    }
}
