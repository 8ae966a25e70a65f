package com.lormetia.hairmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.bean.HMModifyCustomData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: a user registered through the app's requests, typing, and pumping the main looper. */
final class Screens {
    private Screens() {
    }

    /** As the app's start does: the library set up, the start screen passed; and the stub server up. */
    static void start() throws Exception {
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        JKDebug.Activation();
        // nothing in the app sets up Universal Image Loader yet, which JKImageView needs
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        StubServer.start();
    }

    /** Registers the phone the way the register screens do (the session is then this user); returns the uid. */
    static String register(String phone) throws Exception {
        IntHolder second = new IntHolder(0);
        assertEquals("", ResponseParser.parseVerifyCodeRequest(send(cb -> HairApi.getPhoneCode(cb, phone, 0)), second));
        String code = StubServer.start().lastCode(phone);
        String password = Base64Decoder.encode("123456");
        assertEquals("", ResponseParser.parseRegister(send(cb -> HairApi.registerByPhone(cb, phone, password, code, "")), phone, password));
        return UserSessionManager.getInstance().getUid();
    }

    /** Logs the registered phone in (password 123456) the way the login screen does: session and IM account. */
    static void loginPhone(String phone) throws Exception {
        String password = Base64Decoder.encode("123456");
        assertEquals("", ResponseParser.parseLogin(send(cb -> HairApi.login(cb, phone, password)), phone, password));
    }

    /** Adds a customer of the session's user as the add screen does; returns the session's customer list, reloaded. */
    static java.util.ArrayList<HMRequestCustom2Data> customer(String name, String phone, String birthday) throws Exception {
        HMModifyCustomData data = new HMModifyCustomData();
        data.s_uid = UserSessionManager.getInstance().getUid();
        data.sql_action = "add";
        data.columns.name = name;
        data.columns.phone = phone;
        data.columns.birthday = birthday;
        assertEquals("", ResponseParser.parseModifyCustom(send(cb -> HairApi.modifyCustomer(cb, data)), new StringBuilder()));
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), new java.util.ArrayList<>()));
        return UserSessionManager.getInstance().getCustomerList();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps a row of the list, as a finger on it does. */
    static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the screen to start the next one and brings that one up. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        pump(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper (where the server's replies arrive) until the condition holds. */
    static void pump(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The list's first view with that id is seen on screen, inside its row's cell. */
    static void seenInCell(View list, int view, int cell) throws Exception {
        Rect seen = new Rect(), inside = new Rect();
        pump(() -> list.findViewById(view).getGlobalVisibleRect(seen) && list.findViewById(cell).getGlobalVisibleRect(inside));
        assertTrue(seen + " in " + inside, inside.contains(seen));
    }

    /** Sends the request (HairApi sends at once) and pumps until its reply arrives. */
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
        pump(() -> reply.get() != null);
        return reply.get();
    }
}
