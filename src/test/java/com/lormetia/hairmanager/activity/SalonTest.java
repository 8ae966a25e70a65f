/*
 * Drives the salon editing screen against the stub server for a freshly registered user. A save
 * with an empty store name is refused with a toast and the screen stays open. Once every field is
 * filled, the save finishes the screen. A newly built preview screen must then show the saved
 * name, hours and address. The server is started for each test by Screens.start and stopped once
 * after the class.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.text;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.lormetia.hairmanager.R;
import com.lormetia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** S2 edit the salon, then S1 its preview shows what was saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SalonTest {

    /**
     * Runs before each test, so the library, the image loader and the stub server are up before
     * any screen is built.
     */
    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @AfterClass
    public static void down() {
        // Stops the server once every test of the class has run; the next class brings it up again
        // through Screens.start.
        StubServer.stop();
    }

    @Test
    public void savedSalonShowsInItsPreviewAndANamelessOneIsRefused() throws Exception {
        register("13800001541");
        HMSalonActivity_ salon = Robolectric.buildActivity(HMSalonActivity_.class).setup().get();
        // Waits for the status switcher to show its first child before any field is typed; pump
        // fails the test after ten seconds.
        pump(() -> salon.statusSwitcher.getDisplayedChild() == 0);
        // Blanks the store name so that submitting reaches the empty-name refusal.
        type(salon, R.id.jketStore, "");
        salon.findViewById(R.id.tvSubmit).performClick();
        pump(() -> "店名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save must leave the screen open.
        assertFalse(salon.isFinishing());
        type(salon, R.id.jketStore, "青丝发艺");
        type(salon, R.id.jketAddress, "中山路8号");
        type(salon, R.id.jketPhone, "02166668888");
        type(salon, R.id.tvStartTime, "09:30");
        type(salon, R.id.tvEndTime, "21:00");
        type(salon, R.id.etIntroduce, "十年老店");
        // The screen finishing is the sign that the save was answered.
        salon.findViewById(R.id.jkivSave).performClick();
        pump(salon::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A fresh preview screen loads the salon anew, so matching text shows the values were
        // stored, not just left in the edit screen's views.
        HMPreviewSalonActivity_ preview = Robolectric.buildActivity(HMPreviewSalonActivity_.class).setup().get();
        pump(() -> "青丝发艺".equals(text(preview, R.id.jktvStore)));
        // Start and end times are joined with a dash: 09:30 and 21:00 give "09:30—21:00".
        assertEquals("09:30—21:00", text(preview, R.id.jktvTime));
        assertEquals("中山路8号", text(preview, R.id.jktvAddress));
    }
}
