/*
 * Feeds five names into a new UserSessionManager and reads getCustomerList back as name:nHeaderID
 * pairs, so that one string checks both the order and the group index given to each customer.
 */
package com.lormetia.hairmanager.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The customer list is grouped under the pinyin initial of each name (A..Z, "#" first). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerPinyinOrderTest {

    @Test
    public void customersAreGroupedByPinyinInitial() {
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        ArrayList<HMRequestCustom2Data> customers = new ArrayList<HMRequestCustom2Data>();
        // Mixes Chinese names, a Latin name and one that starts with a digit, to cover each
        // grouping case.
        for (String name : new String[]{"张三", "王五", "Bob", "阿明", "1号"}) {
            HMRequestCustom2Data customer = new HMRequestCustom2Data();
            customer.name = name;
            customers.add(customer);
        }

        UserSessionManager session = new UserSessionManager();
        session.addCustomers(customers);

        StringBuilder order = new StringBuilder();
        for (HMRequestCustom2Data customer : session.getCustomerList()) {
            order.append(customer.name).append(':').append(customer.nHeaderID).append(' ');
        }
        // The header id is the initial's place in the alphabet, counting A as 0. 阿明 gives A = 0,
        // Bob gives B = 1, 王五 gives W = 22 and 张三 gives Z = 25, while 1号, with no letter initial,
        // gets -1 and sorts before them.
        assertEquals("1号:-1 阿明:0 Bob:1 王五:22 张三:25 ", order.toString());
    }
}
