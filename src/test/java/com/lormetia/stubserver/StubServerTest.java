/*
 * Runs the app's real HairApi calls against StubServer and feeds each raw reply to the matching
 * ResponseParser method. The send helper bridges the asynchronous callbacks by pumping the main
 * looper until a reply arrives. Registration, login, customers and reservations build on one
 * another through the uid that UserSessionManager holds after register or login. The server is
 * started before each test but stopped only after the class, so each test registers its own phone
 * number, keeping accounts from earlier tests from colliding.
 */
package com.lormetia.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.bean.HMBespeakListData;
import com.lormetia.hairmanager.bean.HMModifyCustomData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first commit's HairApi requests against the stub server, read back through ResponseParser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerTest {

    @Before
    public void up() throws Exception {
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), null);
        StubServer.start();
    }

    /**
     * Runs once after every test has finished, so the server started in up() stays up across
     * tests.
     */
    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void registerThenLogin() throws Exception {
        String uid = register("13800000011", "123456");
        // The password travels Base64-encoded, both in the request and in the values handed to
        // parseLogin.
        String ok = send(cb -> HairApi.login(cb, "13800000011", Base64Decoder.encode("123456")));
        assertEquals("", ResponseParser.parseLogin(ok, "13800000011", Base64Decoder.encode("123456")));
        // A successful parseLogin stores the uid in UserSessionManager, and it matches the uid
        // that registration produced.
        assertEquals(uid, UserSessionManager.getInstance().getUid());
        String wrong = send(cb -> HairApi.login(cb, "13800000011", Base64Decoder.encode("12345")));
        // A wrong password comes back as the server's error text.
        assertEquals("密码错误", ResponseParser.parseLogin(wrong, "13800000011", Base64Decoder.encode("12345")));
        // A second account must get a different uid, which also shows that register updates the
        // session.
        assertNotEquals(uid, register("13800000012", "qwerty"));
    }

    @Test
    public void addCustomersAndList() throws Exception {
        register("13800000021", "123456");
        assertEquals("", addCustomer("王芳", "13911110001", new StringBuilder()));
        assertEquals("", addCustomer("李娜", "13911110002", new StringBuilder()));
        // A phone number that is already stored is rejected even under a different name.
        assertEquals("该顾客电话号码已存在", addCustomer("张伟", "13911110002", new StringBuilder()));
        ArrayList<HMRequestCustom2Data> list = new ArrayList<>();
        // getTableMapping fits Consumer<HttpResultCallback> and is used here as the customer list
        // request.
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), list));
        assertEquals(2, list.size());
        // The list comes back with the second customer added first.
        assertEquals("李娜王芳", list.get(0).name + list.get(1).name);
    }

    @Test
    public void addReservationsAndList() throws Exception {
        register("13800000031", "123456");
        StringBuilder sid = new StringBuilder();
        addCustomer("赵敏", "13911110003", sid);
        // Times are in milliseconds; the second reservation is 90,000 seconds later than the
        // first.
        assertEquals("", ResponseParser.parseAppointmentSaveResult(send(cb -> HairApi.reserveCustomer(cb, null, sid.toString(), "剪发", 1700000000000L, ""))));
        assertEquals("", ResponseParser.parseAppointmentSaveResult(send(cb -> HairApi.reserveCustomer(cb, null, sid.toString(), "染发", 1700090000000L, ""))));
        // An unknown customer id is refused with the server's error text.
        assertEquals("顾客不存在", ResponseParser.parseAppointmentSaveResult(send(cb -> HairApi.reserveCustomer(cb, null, "999999", "烫发", 1700000000000L, ""))));
        ArrayList<HMBespeakListData> list = new ArrayList<>();
        IntHolder total = new IntHolder(0);
        // The customer's reservations are asked for starting at page 1.
        assertEquals("", ResponseParser.parseAppointmentList(send(cb -> HairApi.getCustomerReserve(cb, sid.toString(), 1)), list, total));
        assertEquals(2, total.value);
        // The later, second reservation is listed first.
        assertEquals("染发", list.get(0).item);
    }

    /** The three register steps with the code the server "texted"; returns the new uid. */
    private static String register(String phone, String password) throws Exception {
        // The registration steps run in order: the number must be free, a code is requested,
        // checked, then used to register.
        assertEquals("", ResponseParser.parseRegisterCheckResult(send(cb -> HairApi.checkPhoneRegistered(cb, phone))));
        IntHolder second = new IntHolder(0);
        assertEquals("", ResponseParser.parseVerifyCodeRequest(send(cb -> HairApi.getPhoneCode(cb, phone, 0)), second));
        // start() is called only to reach the running server, which keeps the last code it issued
        // for each phone.
        String code = StubServer.start().lastCode(phone);
        assertEquals("", ResponseParser.parseVerifyCodeCheck(send(cb -> HairApi.checkPhoneCode(cb, phone, code))));
        String reply = send(cb -> HairApi.registerByPhone(cb, phone, Base64Decoder.encode(password), code, ""));
        assertEquals("", ResponseParser.parseRegister(reply, phone, Base64Decoder.encode(password)));
        // Registration leaves the new account as the current session, so the uid is read back from
        // there.
        return UserSessionManager.getInstance().getUid();
    }

    /** A customer as HMContactsActivity adds one; the new sid is appended to sid. */
    private static String addCustomer(String name, String phone, StringBuilder sid) throws Exception {
        HMModifyCustomData data = new HMModifyCustomData();
        // The customer is filed under the user who registered last in this test.
        data.s_uid = UserSessionManager.getInstance().getUid();
        data.sql_action = "add";
        data.columns.name = name;
        data.columns.phone = phone;
        // On success parseModifyCustom appends the new sid to the builder, which the reservation
        // test then reads.
        return ResponseParser.parseModifyCustom(send(cb -> HairApi.modifyCustomer(cb, data)), sid);
    }

    /** Sends the request (HairApi sends at once) and pumps the main looper until its reply arrives. */
    static String send(Consumer<HttpResultCallback> request) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        request.accept(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String response, byte[] data) {
                reply.set(response);
            }

            @Override
            public void onFailure(int errorCode) {
                reply.set("failure " + errorCode);
            }
        });
        // Pumps the main looper every 10 ms for up to 10 seconds. A request that never answers
        // returns null, so the calling assertion fails.
        for (long end = System.currentTimeMillis() + 10000; reply.get() == null && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        // A failed request returns "failure" and its code instead of a reply, so the parse that
        // follows reports an error text rather than "".
        return reply.get();
    }
}
