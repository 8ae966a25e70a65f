/*
 * Drives a real HMRefreshListView with synthetic touch gestures and counts how often its
 * listener's onLoadMore fires. With only three rows the list already sits at its end, so an upward
 * drag asks for more. setFooterState then ends the load as for a short last page, and after that
 * the same drag must not reach the listener again.
 */
package com.lormetia.hairmanager.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbeto.callback.RefreshListener;
import com.lormetia.hairmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HMRefreshListViewTest {

    @Test
    public void pullingUpAtTheEndLoadsMoreUntilTheLastPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HMRefreshListView list = new HMRefreshListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        // A one-element array serves as the counter because the anonymous listener may only
        // capture effectively final locals, but it can still change the element.
        final int[] loads = {0};
        list.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        activity.setContentView(list);
        // Runs the work that setContentView posted, so the list is laid out and its footer can be
        // found before the first drag.
        shadowOf(Looper.getMainLooper()).idle();
        TextView tips = list.findViewById(R.id.tvTips);

        pullUp(list);
        assertEquals(1, loads[0]);
        assertEquals("正在努力加载中...", tips.getText().toString());

        // A short page: the footer ends loading and goes away, so pulling up loads nothing more.
        list.setFooterState(true, true);
        assertEquals("上拉加载更多", tips.getText().toString());
        // Runs anything setFooterState posted before the second drag; the unchanged count of 1
        // then shows that the footer no longer starts a load.
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(list);
        assertEquals(1, loads[0]);
    }

    /**
     * Simulates an upward swipe at x = 50: down at y = 300, a move to 200 after 50 ms, and up at
     * 100 after 100 ms, which is 200 pixels in all.
     */
    private static void pullUp(HMRefreshListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
    }
}
