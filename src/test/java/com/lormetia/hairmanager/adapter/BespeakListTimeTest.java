package com.lormetia.hairmanager.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMBespeakListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/** A reservation row shows its date and time to the minute and the Chinese day of the week. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BespeakListTimeTest {

    @Test
    public void rowShowsReservationTimeAndWeekday() {
        Application app = RuntimeEnvironment.getApplication();
        JKDebug.Init(0, app, "com.lormetia.hairmanager.config.HMReflect");
        HMBespeakListData data = new HMBespeakListData();
        // Sunday 8 May 2016, 09:05:07 local time, in seconds as the server sends it
        data.reserve_time = String.valueOf(new GregorianCalendar(2016, 4, 8, 9, 5, 7).getTimeInMillis() / 1000L);
        data.item = "烫发";
        data.remark = "";
        ArrayList<HMBespeakListData> items = new ArrayList<HMBespeakListData>();
        items.add(data);

        TextView time = (TextView) new BespeakListAdapter(app, items).getView(0, null, null).findViewById(R.id.jktvTime);

        assertEquals("2016-05-08 09:05    星期日", time.getText().toString());
    }
}
