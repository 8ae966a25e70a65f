/*
 * Checks that BackgroundWorker.execute runs the callback's background step off the test thread,
 * then calls onFinished on the main thread. The test thread is the main looper thread here, so the
 * finish callback runs only when the test idles the looper.
 */
package com.dalbeto.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundWorkerTest {

    @Test
    public void workRunsOffTheMainThreadAndFinishesOnIt() throws Exception {
        final List<String> events = new ArrayList<>();
        // Lets the test block until the background step has run, without polling.
        final CountDownLatch ran = new CountDownLatch(1);
        // Captured before execute, because both callbacks compare their own thread against it.
        final Thread main = Thread.currentThread();
        new BackgroundWorker().execute(new WorkCallback() {
            @Override
            public void runInBackground() {
                events.add(Thread.currentThread() == main ? "background on main" : "background");
                ran.countDown();
            }

            @Override
            public void onFinished() {
                events.add(Thread.currentThread() == main ? "finished on main" : "finished elsewhere");
            }
        });
        // Times out after 5 seconds and fails the test rather than hanging.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // At most 50 passes of 20 ms, so about 1 second. Each pass idles the main looper so that a
        // posted finish callback runs on this thread.
        for (int i = 0; i < 50 && events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list order also shows that the background step finished before onFinished ran.
        assertEquals(List.of("background", "finished on main"), events);
    }
}
