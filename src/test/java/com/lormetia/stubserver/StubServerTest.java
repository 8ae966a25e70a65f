package com.lormetia.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Posts the bodies that network/HairApi builds for register → login, customers and reservations. */
public class StubServerTest {
    private static StubServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = new StubServer(0, new File("stubs/server-data"), null);
    }

    @AfterClass
    public static void down() {
        server.close();
    }

    @Test
    public void registerThenLogin() throws Exception {
        assertEquals("1", api("version=v2&vars=", "{\"action\":\"user_phone_check\",\"mobile\":\"13800000011\"}").getString("status"));
        JSONObject code = api("vars=", "{\"action\":\"user_phone_code_get\",\"mobile\":\"13800000011\",\"type\":\"0\"}");
        assertEquals(60, code.getJSONObject("result").getInt("second"));
        JSONObject wrong = api("vars=", register("13800000011", "MTIzNDU2", server.lastCode("13800000011") + "9"));
        assertEquals("验证码错误", wrong.getString("message"));
        String uid = login("13800000011", "MTIzNDU2");
        assertEquals("密码错误", api("version=v2&vars=", loginBody("13800000011", "MTIzNDU")).getString("message"));
        assertNotEquals(uid, login("13800000012", "cXdlcnR5"));
    }

    @Test
    public void addCustomersAndList() throws Exception {
        String uid = login("13800000021", "MTIzNDU2");
        assertEquals("1", api("vars=", customer(uid, "王芳", "13911110001")).getString("status"));
        assertEquals("1", api("vars=", customer(uid, "李娜", "13911110002")).getString("status"));
        assertEquals("该顾客电话号码已存在", api("vars=", customer(uid, "张伟", "13911110002")).getString("message"));
        JSONArray list = api("version=v2&vars=", "{\"action\":\"table_mapping_get\",\"s_uid\":\"" + uid
                + "\",\"table_name\":\"Fx_CustomerInfo\",\"dateline\":\"0\"}").getJSONArray("result");
        assertEquals(2, list.length());
        assertEquals("王芳李娜", list.getJSONObject(0).getString("name") + list.getJSONObject(1).getString("name"));
    }

    @Test
    public void addReservationsAndList() throws Exception {
        String uid = login("13800000031", "MTIzNDU2");
        String sid = api("vars=", customer(uid, "赵敏", "13911110003")).getJSONObject("result").getString("sid");
        assertEquals("1", api("version=v2&vars=", reserve(uid, sid, "剪发", 1700000000)).getString("status"));
        assertEquals("1", api("version=v2&vars=", reserve(uid, sid, "染发", 1700090000)).getString("status"));
        assertEquals("顾客不存在", api("version=v2&vars=", reserve(uid, "999999", "烫发", 1700000000)).getString("message"));
        JSONObject page = api("version=v2&vars=", "{\"action\":\"user_customer_reserve_get\",\"uid\":\"" + uid
                + "\",\"customer_id\":\"" + sid + "\",\"page\":1}").getJSONObject("result");
        assertEquals(2, page.getInt("count"));
        assertEquals("染发", page.getJSONArray("reserve_list").getJSONObject(0).getString("item"));
    }

    /** Registers the phone (SMS code from the server) and logs in; returns the uid. */
    private static String login(String phone, String password) throws Exception {
        if (api("version=v2&vars=", "{\"action\":\"user_phone_check\",\"mobile\":\"" + phone + "\"}").getString("status").equals("1")) {
            api("vars=", "{\"action\":\"user_phone_code_get\",\"mobile\":\"" + phone + "\",\"type\":\"0\"}");
            assertEquals("1", api("vars=", register(phone, password, server.lastCode(phone))).getString("status"));
        }
        JSONObject r = api("version=v2&vars=", loginBody(phone, password));
        assertEquals(phone, r.getJSONObject("result").getString("mobile"));
        return r.getJSONObject("result").getString("uid");
    }

    private static String register(String phone, String password, String code) {
        return "{\"action\":\"user_register_phone\",\"code\":\"" + code + "\",\"mobile\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"invite_code\":\"\",\"jpush_id\":\"\"}";
    }

    private static String loginBody(String phone, String password) {
        return "{\"action\":\"user_login_get\",\"username\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"account_type\":\"2001\",\"jpush_id\":\"\"}";
    }

    /** HMModifyCustomData as HMContactsActivity fills it (sql_action add). */
    private static String customer(String uid, String name, String phone) {
        return "{\"action\":\"table_list_set\",\"columns\":{\"birthday\":\"\",\"sex\":\"女\",\"phone\":\"" + phone + "\",\"remark\":\"\",\"career\":\"\",\"name\":\""
                + name + "\",\"colortest\":\"\",\"styletest\":\"\",\"hairtest\":\"\",\"facetest\":\"\",\"type_id\":0},\"s_uid\":\"" + uid
                + "\",\"sql_action\":\"add\",\"table_name\":\"Fx_CustomerInfo\"}";
    }

    private static String reserve(String uid, String customer, String item, int time) {
        return "{\"action\":\"user_customer_reserve_set\",\"uid\":\"" + uid + "\",\"customer_id\":\"" + customer + "\",\"item\":\"" + item
                + "\",\"reserve_time\":" + time + ",\"remark\":\"\"}";
    }

    private static JSONObject api(String prefix, String json) throws Exception {
        String path = json.contains("table_") ? "/api/api.mft.php?" : "/api/api.php?";
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.hairsalon.example:" + server.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write((prefix + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
