// The actions of the stand-in server (see StubServer): each reply is computed from the request and the
// kept state, in the shapes that the app's ResponseParser and *Analyze beans read
// ({"status":"1","message":"","result":...}; a refused request gets status "0" and the message to show).
package com.lormetia.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Every reply is built from db, one JSON object of collections held in memory, and from data,
 * operator content that is only read. call writes db back whole through server.save after each
 * action that returns normally. Row ids of every collection come from one counter, seq, so an id
 * is unique across all collections.
 */
final class Actions {
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    interface H {
        Object run(JSONObject q, List<StubServer.Upload> up) throws Exception;
    }

    private static final String CUSTOMERS = "Fx_CustomerInfo", PRICES = "Fx_PriceListClassNew", BAD_IMAGE = "-102";
    private static final String[] CUSTOMER_TEXT = {"name", "head_url", "phone", "sex", "address", "birthday", "qq_number",
            "expensive_times", "xxf_username", "card_type", "card_id", "remark", "is_upload", "h_uid", "hairtest", "colortest",
            "styletest", "facetest", "career"};
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final StubServer server;
    private final JSONObject db, data;
    private final Map<String, H> h = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();

    Actions(StubServer server, JSONObject db, JSONObject data) {
        this.server = server;
        this.db = db;
        this.data = data;
        account();
        tables();
        customerRecords();
        works();
        social();
        content();
        codes();
        for (JSONObject x : list(db.optJSONArray("users"))) imAccount(str(x, "uid"));
    }

    /** Runs the request's action ("action", with "act" as sub-action where the app sends one). */
    synchronized Object call(JSONObject q, List<StubServer.Upload> up) throws Exception {
        String action = str(q, "action");
        // A handler registered under "action/act" wins over one registered under the bare action.
        // With no act the key ends in "/", so the lookup falls through to the bare action.
        H x = h.get(action + "/" + str(q, "act"));
        if (x == null) x = h.get(action);
        if (x == null) return fail("未知的请求: " + action);
        try {
            Object r = x.run(q, up);
            // Rows changed before a Fail are not rolled back. They stay in memory and are written
            // along with the next action that succeeds.
            server.save(db);
            return r;
        } catch (Fail f) {
            return fail(f.getMessage());
        }
    }

    /**
     * The verification code is only generated and stored; no SMS is sent. This method is how the
     * code given to a phone number is read back, and it returns null when the number has none.
     */
    synchronized String lastCode(String phone) {
        JSONObject c = db.optJSONObject("phone_codes");
        return c == null || !c.has(phone) ? null : c.optJSONObject(phone).optString("code");
    }

    // ---------------------------------------------------------------- account, VIP, settings

    private void account() {
        h.put("user_phone_check", (q, u) -> {
            String m = mobile(q, "mobile");
            if (byMobile(m) != null) throw new Fail("该手机号已注册");
            return ok(null);
        });
        h.put("user_phone_code_get", (q, u) -> {
            String m = mobile(q, "mobile");
            if (num(q, "type") == 0 && byMobile(m) != null) throw new Fail("该手机号已注册");
            if (num(q, "type") == 1 && byMobile(m) == null) throw new Fail("该手机号尚未注册");
            // Each request replaces the phone's earlier code. The code is six digits, zero-padded,
            // so 42 becomes "000042".
            obj(db, "phone_codes").put(m, o("code", String.format("%06d", rnd.nextInt(1000000)), "time", now()));
            return ok(o("second", data.optInt("code_second", 60)));
        });
        h.put("user_phone_code_check", (q, u) -> {
            checkCode(mobile(q, "mobile"), need(q, "code", "验证码不能为空"));
            return ok(null);
        });
        h.put("user_register_phone", (q, u) -> {
            String m = mobile(q, "mobile"), code = need(q, "code", "验证码不能为空"), pw = need(q, "password", "密码不能为空");
            checkCode(m, code);
            if (byMobile(m) != null) throw new Fail("该手机号已注册");
            String invite = str(q, "invite_code").trim();
            JSONObject inviter = invite.isEmpty() ? null : first("users", x -> str(x, "my_invite").equals(invite));
            if (!invite.isEmpty() && inviter == null) throw new Fail("邀请码不存在");
            obj(db, "phone_codes").remove(m);
            JSONObject me = register(m, pw, inviter, str(q, "jpush_id"));
            return ok(pub(me));
        });
        h.put("user_login_get", (q, u) -> {
            String name = need(q, "username", "账号不能为空"), pw = need(q, "password", "密码不能为空");
            JSONObject me = first("users", x -> str(x, "mobile").equals(name) || str(x, "user_name").equals(name));
            if (me == null) throw new Fail("账号不存在");
            if (!str(me, "_password").equals(pw)) throw new Fail("密码错误");
            me.put("_jpush_id", str(q, "jpush_id")).put("last_time", now());
            return ok(pub(me));
        });
        h.put("user_password_set", (q, u) -> {
            JSONObject me = me(q, "uid");
            if (!str(me, "_password").equals(str(q, "oldpassword"))) throw new Fail("原密码错误");
            String pw = need(q, "newpassword", "新密码不能为空");
            if (!pw.equals(str(q, "confirm_password"))) throw new Fail("两次输入的密码不一致");
            me.put("_password", pw);
            return ok(null);
        });
        h.put("user_password_reset", (q, u) -> {
            String m = mobile(q, "mobile"), code = need(q, "code", "验证码不能为空"), pw = need(q, "password", "密码不能为空");
            checkCode(m, code);
            JSONObject me = byMobile(m);
            if (me == null) throw new Fail("该手机号尚未注册");
            obj(db, "phone_codes").remove(m);
            me.put("_password", pw);
            return ok(null);
        });
        h.put("user_info_set", (q, u) -> {
            JSONObject me = me(q, "uid");
            if (q.has("nick_name") && str(q, "nick_name").trim().isEmpty()) throw new Fail("昵称不能为空");
            for (String k : new String[]{"nick_name", "workplace", "introduce", "liansuo"}) if (q.has(k)) me.put(k, str(q, k));
            for (String k : new String[]{"province_id", "city_id", "gender", "msg_push"}) if (q.has(k)) me.put(k, num(q, k));
            if (!str(q, "mobile").isEmpty()) me.put("tel", str(q, "mobile"));
            return ok(null);
        });
        // An activation code is a bought licence key: this stands in for the licence server, which refuses every code.
        h.put("user_vip_set", (q, u) -> {
            me(q, "uid");
            need(q, "activate_code", "激活码不能为空");
            // me and need still run first, so a missing login or an empty code gets those messages
            // before the refusal. is_vip can therefore only be set through user_trial_set.
            throw new Fail("激活码无效");
        });
        h.put("user_trial_set", (q, u) -> {
            JSONObject me = me(q, "uid");
            expire(me);
            if (me.optInt("is_vip") > 0) throw new Fail("您已经是VIP会员");
            if (me.optBoolean("_trial_used")) throw new Fail("试用机会已用完");
            // The trial ends trial_days days from now, in seconds: the default of 7 gives 604800.
            // expire turns is_vip back to 0 only when the user is next read by pub or by
            // user_trial_set.
            me.put("is_vip", 1).put("_trial_used", true).put("_trial_until", now() + data.optInt("trial_days", 7) * 86400L);
            return ok(null);
        });
        h.put("user_is_videoview_set", (q, u) -> {
            me(q, "uid").put("is_videoview", 1);
            return ok(null);
        });
        h.put("user_remind_set", (q, u) -> {
            JSONObject r = obj(me(q, "uid"), "remind");
            r.put("birthday_remind_open", num(q, "birthday_open")).put("birthday_remind_preact", num(q, "birthday_preact"))
                    .put("birthday_remind_time", str(q, "birthday_time")).put("remind_arrive_open", num(q, "remind_arrive_open"))
                    .put("remind_arrive_preact", num(q, "remind_arrive_preact")).put("remind_arrive_time", str(q, "remind_arrive_time"))
                    .put("remind_arrive_repeatday", num(q, "remind_arrive_repeatday")).put("remind_reserve_open", num(q, "remind_reserve_open"));
            return ok(null);
        });
        h.put("user_customer_type_set", (q, u) -> {
            JSONObject me = me(q, "uid");
            JSONArray t = new JSONArray();
            for (int i = 1; i <= 3; i++) t.put(need(q, "type_" + i, "顾客类型名称不能为空"));
            me.put("customer_type", t);
            return ok(null);
        });
        h.put("soft_comment_set", (q, u) -> {
            insert("feedback", "id", o("uid", str(q, "uid"), "content", need(q, "content", "反馈内容不能为空"),
                    "os", str(q, "os"), "version", str(q, "version"), "create_time", now()));
            return ok(null);
        });
        h.put("avatar_save_set", (q, u) -> {
            JSONObject me = me(q, "uid");
            String url = image(u, "image");
            // Credits are given only when the user had no avatar yet, so replacing an avatar earns
            // nothing.
            int credits = str(me, "avatar").isEmpty() ? score("avatar") : 0;
            me.put("avatar", url);
            credit(me, credits, "上传头像", "avatar");
            return ok(o("avatar", url)).put("credits", credits);
        });
        h.put("image_save_set", (q, u) -> {
            String url = image(u, "image");
            return ok(o("src", url, "imgs", url));
        });
        h.put("user_qrcode_get", (q, u) -> ok(qr(me(q, "uid"))));
        h.put("user_qrcode_set", (q, u) -> {
            JSONObject me = me(q, "uid");
            // The first upload whose field is qrcode or dqrcode decides which of the two codes is
            // replaced. Any other uploads are ignored.
            String field = u.stream().map(f -> f.field).filter(f -> f.equals("qrcode") || f.equals("dqrcode")).findFirst()
                    .orElseThrow(() -> new Fail("请选择二维码图片"));
            me.put(field, image(u, field));
            return ok(qr(me));
        });
        h.put("user_qrcode_reset", (q, u) -> {
            JSONObject me = me(q, "uid");
            String type = str(q, "type");
            if (!type.equals("qrcode") && !type.equals("dqrcode")) throw new Fail("二维码类型错误");
            me.put(type, StubServer.FILE_HOST + (type.equals("qrcode") ? "qrcode/default.png" : "qrcode/default_d.png"));
            return ok(qr(me));
        });
    }

    private JSONObject register(String m, String pw, JSONObject inviter, String jpush) throws Exception {
        String uid = String.valueOf(seq());
        String invite = newCode("users", "my_invite", 6);
        JSONObject me = insert("users", "uid", o("uid", uid, "gid", "1", "mobile", m, "user_name", m,
                "nick_name", "发型师" + m.substring(Math.max(0, m.length() - 4)), "avatar", "", "introduce", "", "workplace", "",
                "liansuo", "", "mendian", "", "address", "", "tel", m, "province_id", 0, "city_id", 0, "gender", 0, "credits", 0,
                "msg_push", 1, "is_videoview", 0, "is_vip", 0, "is_bind", 0, "bind_nick_name", "", "bind_shop_name", "",
                "promote_id", "", "my_invite", invite, "reg_time", String.valueOf(now()), "last_time", now(),
                "qrcode", StubServer.FILE_HOST + "qrcode/default.png", "dqrcode", StubServer.FILE_HOST + "qrcode/default_d.png",
                "mingpian_url", "http://share.example/card/" + uid,
                "customer_type", new JSONArray(data.optJSONArray("customer_types").toString()),
                "remind", new JSONObject(data.optJSONObject("remind").toString()),
                "_password", pw, "_inviter", inviter == null ? "" : str(inviter, "uid"), "_jpush_id", jpush));
        // The inviter gets a money row of type 1, which user_money_get adds to the total.
        if (inviter != null) insert("money", "id", o("uid", str(inviter, "uid"), "type", 1, "money", data.optDouble("invite_reward", 0),
                "remark", "邀请" + str(me, "nick_name") + "注册返现", "create_time", now()));
        for (JSONObject d : list(data.optJSONArray("distributors"))) {
            if (!str(d, "mobile").equals(m)) continue;
            JSONArray n = d.optJSONArray("codes");
            // Each index of a distributor's codes array is a code_type and its value is a count.
            // For example, [5,2] makes five codes of type 0 and two of type 1, all owned by the
            // new user.
            for (int type = 0; n != null && type < n.length(); type++)
                for (int i = 0; i < n.optInt(type); i++)
                    insert("codes", "id", o("code", newCode("codes", "code", 8), "code_type", type, "create_uid", uid, "uid", uid, "use_uid", "",
                            "use_time", "", "recordid_uid", "", "status", 0, "create_time", now(), "_sent", 0));
            for (int i = 0; i < d.optInt("vouchers"); i++)
                insert("vouchers", "id", o("code", newCode("vouchers", "code", 8), "uid", uid, "from_uid", "", "status", 0, "customerid", ""));
        }
        imAccount(uid);
        return me;
    }

    /**
     * Makes the user's IM account in the IM service, as the app's server does for a new user: the app logs in
     * as "uid_" + uid with the IM password (data.json "im_password"). The IM service (JMessage's stand-in) runs
     * in the app's process, so only there (where Android's main looper exists) is there anything to make.
     */
    private void imAccount(String uid) {
        if (android.os.Looper.getMainLooper() != null)
            cn.jpush.im.android.api.JMessageClient.register("uid_" + uid, data.optString("im_password"), null);
    }

    /** A random code of n letters/digits that no row of the collection has in the field yet. */
    private String newCode(String coll, String field, int n) {
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < n; i++) b.append(CODE_CHARS.charAt(rnd.nextInt(CODE_CHARS.length())));
            String c = b.toString();
            if (first(coll, x -> str(x, field).equals(c)) == null) return c;
        }
    }

    private void checkCode(String mobile, String code) {
        JSONObject c = obj(db, "phone_codes").optJSONObject(mobile);
        if (c == null || !str(c, "code").equals(code.trim())) throw new Fail("验证码错误");
        // A code must match after trimming, and it stays valid for 1800 seconds after it was
        // issued.
        if (now() - c.optLong("time") > 1800) throw new Fail("验证码已过期");
    }

    private static String mobile(JSONObject q, String k) {
        String m = need(q, k, "手机号不能为空").trim();
        if (!m.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return m;
    }

    private JSONObject qr(JSONObject me) throws JSONException {
        return o("qrcode", str(me, "qrcode"), "dqrcode", str(me, "dqrcode"));
    }

    // ---------------------------------------------------------------- generic tables (customers, price list)

    private void tables() {
        h.put("table_list_set", (q, u) -> {
            JSONObject me = me(q, "s_uid");
            String uid = str(me, "uid"), t = need(q, "table_name", "缺少表名"), act = need(q, "sql_action", "缺少操作类型");
            JSONObject cols = q.optJSONObject("columns") == null ? new JSONObject() : q.optJSONObject("columns");
            JSONObject row;
            if (act.equals("add")) {
                check(t, uid, cols, "");
                row = insert("t_" + t, "sid", o("s_uid", uid));
                merge(row, cols, true);
            } else {
                String sid = need(q, "sid", "缺少记录编号");
                row = first("t_" + t, r -> str(r, "sid").equals(sid) && str(r, "s_uid").equals(uid));
                if (row == null) throw new Fail("记录不存在");
                if (act.equals("del")) {
                    // Deleting a price group also removes its direct children of the same user.
                    // Rows whose parent is one of those children are not removed.
                    delete("t_" + t, r -> str(r, "sid").equals(sid) || (t.equals(PRICES) && str(r, "parentID").equals(sid) && str(r, "s_uid").equals(uid)));
                } else if (act.equals("update")) {
                    // An update counts as full only when it carries the name column. A partial
                    // update goes through merge without check, so it cannot set a field to "" or
                    // 0. For example, {"phone":"","remark":"x"} without a name writes only remark.
                    boolean full = !str(cols, t.equals(PRICES) ? "ClassName" : "name").isEmpty();
                    if (full) check(t, uid, cols, sid);
                    merge(row, cols, full);
                } else throw new Fail("未知的操作类型");
            }
            row.put("time_stamp", now());
            // the price list's screens read status and message only (HMNormalAnalyze)
            if (t.equals(PRICES)) return ok(null);
            return ok(o("action", "table_list_set", "table_name", t, "sql_action", act, "s_uid", uid, "sid", str(row, "sid"), "columns", cols))
                    .put("credits", 0).put("time_stamp", now());
        });
        h.put("table_mapping_get", (q, u) -> {
            String uid = str(me(q, "s_uid"), "uid"), t = need(q, "table_name", "缺少表名");
            long since = num(q, "dateline");
            // Only rows whose time_stamp is later than dateline come back. Deleted rows are simply
            // gone and are not reported as deletions.
            List<JSONObject> rows = where("t_" + t, r -> str(r, "s_uid").equals(uid) && r.optLong("time_stamp") > since);
            return ok(rows(t, rows, uid)).put("credits", 0).put("time_stamp", now());
        });
        h.put("table_list_get", (q, u) -> {
            String t = need(q, "table_name", "缺少表名");
            List<String> sids = List.of(str(q, "sid").split(","));
            // When sid is given without s_uid, the listed sids are looked up across all users with
            // no login. Otherwise every row of the logged-in user is returned.
            String uid = q.has("sid") && !q.has("s_uid") ? null : str(me(q, "s_uid"), "uid");
            List<JSONObject> rows = where("t_" + t, r -> uid == null ? sids.contains(str(r, "sid")) : str(r, "s_uid").equals(uid));
            return ok(rows(t, rows, uid)).put("credits", 0).put("time_stamp", now());
        });
    }

    /** Refuses a row that misses what the table needs (a name; a known price group). */
    private void check(String t, String uid, JSONObject cols, String sid) {
        if (t.equals(CUSTOMERS)) {
            if (str(cols, "name").trim().isEmpty()) throw new Fail("顾客姓名不能为空");
            String phone = str(cols, "phone");
            if (!phone.isEmpty() && first("t_" + t, r -> str(r, "s_uid").equals(uid) && !str(r, "sid").equals(sid) && str(r, "phone").equals(phone)) != null)
                throw new Fail("该顾客电话号码已存在");
        } else if (t.equals(PRICES)) {
            if (str(cols, "ClassName").trim().isEmpty()) throw new Fail("名称不能为空");
            if (num(cols, "BasePrice") < 0) throw new Fail("价格不能小于0");
            String parent = str(cols, "parentID");
            if (!parent.isEmpty() && !parent.equals("0") && first("t_" + t, r -> str(r, "s_uid").equals(uid) && str(r, "sid").equals(parent)) == null)
                throw new Fail("价目分类不存在");
        }
    }

    /** A full row (add, or an update that carries the name) takes every column; a partial update only the filled ones. */
    private static void merge(JSONObject row, JSONObject cols, boolean full) throws JSONException {
        for (Iterator<String> it = cols.keys(); it.hasNext(); ) {
            String k = it.next();
            Object v = cols.opt(k);
            if (v == null || v == JSONObject.NULL) continue;
            if (!full && (String.valueOf(v).isEmpty() || (v instanceof Number && ((Number) v).doubleValue() == 0))) continue;
            row.put(k, v);
        }
    }

    private JSONArray rows(String t, List<JSONObject> rows, String uid) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) {
            if (t.equals(CUSTOMERS)) a.put(customer(r));
            else if (!t.equals(PRICES)) a.put(copy(r));
            else if (str(r, "parentID").isEmpty() || str(r, "parentID").equals("0")) a.put(price(r, rows));
        }
        return a;
    }

    /** HMRequestCustom2Data of a customer row (the row's time_stamp is the reply's own, not the customer's). */
    private JSONObject customer(JSONObject row) throws Exception {
        JSONObject c = copy(row);
        c.remove("time_stamp");
        for (String k : CUSTOMER_TEXT) c.put(k, str(row, k));
        String sid = str(row, "sid");
        List<JSONObject> bills = sorted(where("bills", b -> str(b, "customer_id").equals(sid)), "create_time");
        List<JSONObject> recs = sorted(where("records", b -> str(b, "customer_id").equals(sid)), "create_time");
        List<JSONObject> res = sorted(where("reserves", b -> str(b, "customer_id").equals(sid)), "reserve_time");
        JSONObject r = res.isEmpty() ? new JSONObject() : res.get(0);
        for (JSONObject x : res) if (x.optLong("reserve_time") >= now()) r = x; // the nearest to come, else the latest gone
        return c.put("type_id", num(row, "type_id"))
                .put("consume_count", bills.size()).put("consume_latest", bills.isEmpty() ? "" : str(bills.get(0), "create_time"))
                .put("last_time", bills.isEmpty() ? "" : str(bills.get(0), "create_time"))
                .put("record_count", recs.size()).put("record_latest", recs.isEmpty() ? "" : str(recs.get(0), "create_time"))
                .put("reserve_count", res.size()).put("reserve_latest", str(r, "reserve_time"))
                .put("reserve_item", str(r, "item")).put("reserve_remark", str(r, "remark"));
    }

    private JSONObject price(JSONObject r, List<JSONObject> all) throws Exception {
        String sid = str(r, "sid");
        JSONArray child = new JSONArray();
        int min = 0;
        for (JSONObject c : all) {
            if (!str(c, "parentID").equals(sid)) continue;
            child.put(price(c, all));
            // MinPrice starts from the first child's price and takes the smallest of the rest. A
            // group with no children gets 0. num truncates, so a child price of 49.9 counts as 49.
            min = child.length() == 1 ? num(c, "BasePrice") : Math.min(min, num(c, "BasePrice"));
        }
        return o("ID", sid, "sid", sid, "ClassID", sid, "s_uid", str(r, "s_uid"), "ClassName", str(r, "ClassName"),
                "BasePrice", String.valueOf(num(r, "BasePrice")), "ParentID", str(r, "parentID"), "Description", "", "DiscoutImg", "",
                "DiscoutPrice", "", "IsDelete", 0, "MinPrice", min, "PhotoUrl", "", "Sort", sid, "end_time", "", "head_url", "",
                "service_enum", 0, "time_stamp", str(r, "time_stamp"), "child", child);
    }

    private JSONObject myCustomer(String uid, String sid) {
        JSONObject c = first("t_" + CUSTOMERS, r -> str(r, "sid").equals(sid) && str(r, "s_uid").equals(uid));
        if (c == null) throw new Fail("顾客不存在");
        return c;
    }

    // ---------------------------------------------------------------- reservations, bills, records, statistics

    private void customerRecords() {
        h.put("user_customer_reserve_set", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), id = str(q, "id");
            JSONObject c = myCustomer(uid, need(q, "customer_id", "请选择顾客"));
            String item = need(q, "item", "请选择服务项目");
            if (num(q, "reserve_time") <= 0) throw new Fail("请选择预约时间");
            JSONObject r = id.isEmpty() ? insert("reserves", "id", o("uid", uid)) : first("reserves", x -> str(x, "id").equals(id) && str(x, "uid").equals(uid));
            if (r == null) throw new Fail("预约不存在");
            r.put("customer_id", str(c, "sid")).put("item", item).put("reserve_time", String.valueOf(num(q, "reserve_time"))).put("remark", str(q, "remark"));
            c.put("time_stamp", now());
            return ok(null);
        });
        h.put("user_customer_reserve_get", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), cid = str(q, "customer_id");
            List<JSONObject> l = sorted(where("reserves", r -> str(r, "uid").equals(uid) && (cid.isEmpty() || str(r, "customer_id").equals(cid))), "reserve_time");
            return ok(o("reserve_list", page(l, q, 20), "count", l.size()));
        });
        h.put("user_customer_consume_set", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), id = str(q, "id");
            JSONObject c = myCustomer(uid, need(q, "customer_id", "请选择顾客"));
            JSONArray items = q.optJSONArray("consume_list");
            if (items == null || items.length() == 0) throw new Fail("请添加消费项目");
            double amount = 0;
            for (JSONObject it : list(items)) {
                need(it, "name", "消费项目名称不能为空");
                try {
                    amount += Double.parseDouble(str(it, "price").trim());
                } catch (NumberFormatException e) {
                    throw new Fail("价格格式不正确");
                }
            }
            for (StubServer.Upload f : u) if (StubServer.size(f.bytes) == null) throw new Fail(BAD_IMAGE);
            JSONObject b = id.isEmpty() ? insert("bills", "id", o("uid", uid, "create_time", String.valueOf(now()), "photourl", ""))
                    : first("bills", x -> str(x, "id").equals(id) && str(x, "uid").equals(uid));
            if (b == null) throw new Fail("水单不存在");
            List<String> photos = new ArrayList<>();
            // an edited bill sends the stored photos it keeps (photourl); uploads are added to them
            for (String kept : str(q, "photourl").split(",")) if (!kept.isEmpty()) photos.add(kept);
            for (StubServer.Upload f : u) photos.add(store(f.bytes));
            // An edit that sends an empty photourl clears the stored photos. An edit without the
            // field keeps them.
            if (!photos.isEmpty() || (q.has("photourl") && !q.isNull("photourl"))) b.put("photourl", String.join(",", photos));
            b.put("customer_id", str(c, "sid")).put("customer_name", str(c, "name")).put("serial", "NO" + str(b, "id"))
                    .put("amount", money(amount)).put("remark", str(q, "remark")).put("pay_type", num(q, "pay_type"))
                    .put("specify_type", num(q, "specify_type")).put("consume_list", items);
            c.put("time_stamp", now());
            return ok(null);
        });
        h.put("user_customer_consume_get", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), cid = str(q, "customer_id");
            List<JSONObject> l = sorted(where("bills", b -> str(b, "uid").equals(uid) && (cid.isEmpty() || str(b, "customer_id").equals(cid))), "create_time");
            return ok(o("consume_list", page(l, q, 20), "count", l.size()));
        });
        h.put("user_customer_consume_bydate_get", (q, u) -> ok(page(sorted(bills(q), "create_time"), q, 20)));
        h.put("user_customer_statistic/consume_record", (q, u) -> {
            Map<String, double[]> items = new LinkedHashMap<>(), types = new LinkedHashMap<>();
            for (String k : new String[]{"man", "woman", "pay_type0", "pay_type1", "specify_type0", "specify_type1"}) types.put(k, new double[2]);
            List<JSONObject> bills = bills(q);
            double total = 0;
            for (JSONObject b : bills) {
                double a = Double.parseDouble(str(b, "amount"));
                total += a;
                List<String> seen = new ArrayList<>();
                for (JSONObject it : list(b.optJSONArray("consume_list"))) {
                    double[] v = items.computeIfAbsent(str(it, "name"), k -> new double[2]);
                    v[0] += Double.parseDouble(str(it, "price"));
                    // An item name is counted at most once per bill, so people is the number of
                    // bills that contain the item.
                    if (!seen.contains(str(it, "name")) && seen.add(str(it, "name"))) v[1]++;
                }
                JSONObject c = first("t_" + CUSTOMERS, x -> str(x, "sid").equals(str(b, "customer_id")));
                // Only a sex of "男" counts as man; anything else, including an empty value, counts
                // as woman. A pay_type or specify_type other than 0 or 1 finds no bucket and is
                // not counted.
                for (String k : new String[]{"男".equals(str(c, "sex")) ? "man" : "woman", "pay_type" + num(b, "pay_type"), "specify_type" + num(b, "specify_type")}) {
                    double[] v = types.get(k);
                    if (v != null) { v[0] += a; v[1]++; }
                }
            }
            JSONArray projects = new JSONArray();
            for (Map.Entry<String, double[]> e : items.entrySet())
                projects.put(o("name", e.getKey(), "amount", money(e.getValue()[0]), "people", money(e.getValue()[1])));
            JSONObject typeList = new JSONObject();
            for (Map.Entry<String, double[]> e : types.entrySet())
                typeList.put("type_" + e.getKey() + "_amount", money(e.getValue()[0])).put("type_" + e.getKey() + "_people", money(e.getValue()[1]));
            return ok(o("project_list", projects, "total_amount", money(total), "total_people", String.valueOf(bills.size()), "type_list", typeList));
        });
        h.put("user_customer_statistic/customer_record", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            List<JSONObject> cs = where("t_" + CUSTOMERS, r -> str(r, "s_uid").equals(uid));
            JSONObject st = data.optJSONObject("statistics");
            List<String> careers = strings(st.optJSONArray("career"));
            JSONArray gender = new JSONArray(), career = new JSONArray(), style = new JSONArray(), age = new JSONArray();
            for (String g : strings(st.optJSONArray("gender"))) gender.put(share(g, cs, c -> str(c, "sex").equals(g)));
            for (int i = 0; i < careers.size(); i++) {
                String n = careers.get(i);
                boolean other = i == careers.size() - 1;
                // The last career name is the catch-all for every career that is not among the
                // others.
                career.put(share(n, cs, c -> other ? !careers.subList(0, careers.size() - 1).contains(str(c, "career")) : str(c, "career").equals(n)));
            }
            for (String s : strings(st.optJSONArray("style"))) style.put(share(s, cs, c -> str(c, "styletest").contains(s)));
            JSONArray bounds = st.optJSONArray("age");
            int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
            for (int i = 0; i <= bounds.length(); i++) {
                // With bounds [20,30] the bands are age ≤20 ("20岁以下"), 21 to 30, and above 30. Age
                // is the year difference only, so the birthday's month is ignored.
                int lo = i == 0 ? -1 : bounds.optInt(i - 1), hi = i == bounds.length() ? 999 : bounds.optInt(i);
                String name = i == 0 ? hi + "岁以下" : i == bounds.length() ? lo + "岁以上" : (lo + 1) + "-" + hi + "岁";
                age.put(share(name, cs, c -> {
                    String b = str(c, "birthday");
                    if (!b.matches("\\d{4}.*")) return false;
                    int a = year - Integer.parseInt(b.substring(0, 4));
                    return a > lo && a <= hi;
                }));
            }
            return ok(o("gender_list", gender, "career_list", career, "style_list", style, "age_list", age));
        });
        h.put("user_customer_template_get", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), type = str(q, "type");
            JSONArray a = new JSONArray();
            List<JSONObject> defaults = list(data.optJSONArray("templates"));
            for (int i = 0; i < defaults.size(); i++)
                if (str(defaults.get(i), "type").equals(type)) a.put(o("id", "d" + i, "uid", "0", "type", type, "content", str(defaults.get(i), "content")));
            for (JSONObject t : where("templates", t -> str(t, "uid").equals(uid) && str(t, "type").equals(type))) a.put(copy(t));
            return ok(a);
        });
        h.put("user_customer_template_set/add", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            return ok(copy(insert("templates", "id", o("uid", uid, "type", str(q, "type"), "content", need(q, "content", "模板内容不能为空")))));
        });
        h.put("user_customer_template_set/delete", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), id = need(q, "id", "缺少模板编号");
            if (id.startsWith("d")) throw new Fail("系统模板不能删除");
            if (first("templates", t -> str(t, "id").equals(id) && str(t, "uid").equals(uid)) == null) throw new Fail("模板不存在");
            delete("templates", t -> str(t, "id").equals(id));
            return ok(null);
        });
        h.put("user_customer_txtrecord_set", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            JSONObject c = myCustomer(uid, need(q, "customer_id", "请选择顾客"));
            String text = need(q, "remark", "回访内容不能为空");
            insert("records", "id", o("uid", uid, "customer_id", str(c, "sid"), "remark", text, "type", num(q, "nType"),
                    "create_time", String.valueOf(now())));
            c.put("time_stamp", now());
            return ok(null);
        });
        h.put("user_customer_txtrecord_get", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), cid = str(q, "customer_id");
            List<JSONObject> l = sorted(where("records", r -> str(r, "uid").equals(uid) && (cid.isEmpty() || str(r, "customer_id").equals(cid))), "create_time");
            return ok(o("record_list", page(l, q, 20), "count", l.size()));
        });
    }

    private List<JSONObject> bills(JSONObject q) {
        String uid = str(me(q, "uid"), "uid");
        long from = num(q, "date_from"), to = endOfDay(num(q, "date_to"));
        return where("bills", b -> str(b, "uid").equals(uid) && b.optLong("create_time") >= from && (to <= 0 || b.optLong("create_time") <= to));
    }

    /** date_to names the last day of the period: its last second. */
    private static long endOfDay(long secs) {
        // Zero or negative values are returned unchanged, so bills() reads them as having no upper
        // bound. The day is taken in the default time zone.
        if (secs <= 0) return secs;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(secs * 1000);
        c.set(java.util.Calendar.HOUR_OF_DAY, 23);
        c.set(java.util.Calendar.MINUTE, 59);
        c.set(java.util.Calendar.SECOND, 59);
        return c.getTimeInMillis() / 1000;
    }

    private static JSONObject share(String name, List<JSONObject> all, Predicate<JSONObject> p) throws JSONException {
        long n = all.stream().filter(p).count();
        // The percentage is rounded: 1 of 3 customers gives 33%. An empty list gives 0%.
        return o("name", name, "num", String.valueOf(n), "percent", (all.isEmpty() ? 0 : Math.round(n * 100.0 / all.size())) + "%");
    }

    // ---------------------------------------------------------------- works, hair library, comments, stars

    private void works() {
        h.put("mft_photo_user_set", (q, u) -> {
            JSONObject me = me(q, "s_uid");
            String uid = str(me, "uid"), sid = str(q, "sid");
            for (StubServer.Upload f : u) if (StubServer.size(f.bytes) == null) throw new Fail(BAD_IMAGE);
            JSONObject w;
            if (!sid.isEmpty() && !sid.equals("0")) {
                w = first("works", x -> str(x, "sid").equals(sid) && str(x, "s_uid").equals(uid));
                if (w == null) throw new Fail("作品不存在");
            } else {
                if (u.isEmpty()) throw new Fail("请选择作品图片");
                w = insert("works", "sid", o("s_uid", uid, "CreateTime", ts(now()), "Hits", 0, "Digg", 0, "_images", new JSONArray()));
                w.put("PhotoID", str(w, "sid"));
                credit(me, score("work"), "发布作品", "work");
                pushCredits(me);
            }
            for (StubServer.Upload f : u) {
                String url = store(f.bytes);
                int[] size = StubServer.size(f.bytes);
                // The first image of a work sets its PhotoUrl, its PhotoThumb and its pixel size.
                // Later images are only appended to _images.
                if (w.optJSONArray("_images").length() == 0) w.put("PhotoUrl", url).put("PhotoThumb", url).put("_w", size[0]).put("_h", size[1]);
                w.optJSONArray("_images").put(url);
            }
            String[][] map = {{"photo_name", "PhotoName"}, {"photo_intro", "PhotoIntro"}, {"perm_tips", "PermTips"}, {"keyword", "Keyword"},
                    {"formula_name", "formula_name"}, {"formula_water", "formula_water"}, {"formula_remark", "formula_remark"},
                    {"formula_1", "formula_1"}, {"formula_2", "formula_2"}, {"formula_percent", "formula_percent"}};
            for (String[] m : map) if (q.has(m[0]) && !q.isNull(m[0])) w.put(m[1], q.opt(m[0]));
            w.put("UpdateTime", ts(now()));
            return ok(null);
        });
        h.put("mft_photo_user_list_get", (q, u) -> {
            String uid = str(me(q, "s_uid"), "uid");
            Predicate<JSONObject> incomplete = w -> str(w, "PhotoName").isEmpty() || str(w, "Keyword").isEmpty();
            List<JSONObject> mine = where("works", w -> str(w, "s_uid").equals(uid));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject w : sorted(mine, "sid"))
                if (matches(w, q) && (!str(q, "show_needtocomplete").equals("1") || incomplete.test(w))) l.add(work(w));
            return ok(page(l, q, 21)).put("comment_count", newComments(uid).size()).put("needtocomplete", mine.stream().filter(incomplete).count())
                    .put("credits", "0").put("time_stamp", String.valueOf(now()));
        });
        h.put("mft_photo_user_del", (q, u) -> {
            String uid = str(me(q, "s_uid"), "uid"), sid = need(q, "sid", "缺少作品编号");
            if (first("works", w -> str(w, "sid").equals(sid) && str(w, "s_uid").equals(uid)) == null) throw new Fail("作品不存在");
            delete("works", w -> str(w, "sid").equals(sid));
            delete("stars", s -> str(s, "photoid").equals(sid));
            delete("comments", c -> str(c, "photoid").equals(sid));
            return ok(null);
        });
        h.put("mft_photo_cn_stars_set", (q, u) -> {
            String uid = str(me(q, "s_uid"), "uid"), id = photoId(q);
            delete("stars", s -> str(s, "uid").equals(uid) && str(s, "photoid").equals(id));
            if (num(q, "del") == 0) insert("stars", "id", o("uid", uid, "photoid", id, "create_time", now()));
            return ok(null);
        });
        h.put("mft_photo_cn_stars_get", (q, u) -> {
            String uid = str(me(q, "s_uid"), "uid");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject s : sorted(where("stars", s -> str(s, "uid").equals(uid)), "create_time")) {
                JSONObject p = photo(str(s, "photoid"));
                JSONObject c = p != null && matches(p, q) && design(p, q) ? china(p, uid) : null;
                if (c != null) l.add(c.put("PhotoThumb", "http://pic.hairapp.example/" + str(c, "PhotoThumb"))); // HairCollectHolder shows a full address
            }
            return ok(page(l, q, 20));
        });
        H library = (q, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : photos()) if (matches(p, q) && design(p, q)) l.add(china(p, str(q, "s_uid")));
            // CreateTime strings in "yyyy-MM-dd HH:mm:ss" order correctly as text. With sort_type
            // 1 the list is sorted again by Hits+Stars, and because the sort is stable, ties keep
            // the newest-first order.
            l.sort(Comparator.comparing((JSONObject p) -> str(p, "CreateTime")).reversed());
            if (str(q, "sort_type").equals("1")) l.sort(Comparator.comparingInt((JSONObject p) -> p.optInt("Hits") + p.optInt("Stars")).reversed());
            return ok(page(l, q, 20));
        };
        h.put("mft_photo_cn_list_get", library);
        h.put("mft_photo_cn_list_get2", library);
        h.put("mft_photo_cn_can_get", (q, u) -> {
            String id = photoId(q);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject s : where("stars", s -> str(s, "photoid").equals(id))) {
                JSONObject x = user(str(s, "uid"));
                if (x != null) l.add(o("uid", str(x, "uid"), "avatar", str(x, "avatar"), "user_name", str(x, "user_name"), "nick_name", str(x, "nick_name")));
            }
            return ok(page(l, q, 20));
        });
        h.put("mft_photo_cn_comment_get", (q, u) -> {
            String id = photoId(q);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : sorted(where("comments", c -> str(c, "photoid").equals(id)), "comment_id")) l.add(comment(c));
            return ok(page(l, q, 20));
        });
        h.put("mft_photo_cn_comment_set", (q, u) -> {
            JSONObject me = me(q, "s_uid");
            String id = photoId(q), parent = str(q, "parent_id"), text = need(q, "content", "评论内容不能为空");
            if (!parent.isEmpty() && !parent.equals("0") && first("comments", c -> str(c, "comment_id").equals(parent) && str(c, "photoid").equals(id)) == null)
                throw new Fail("回复的评论不存在");
            JSONObject w = first("works", x -> str(x, "PhotoID").equals(id));
            insert("comments", "comment_id", o("sid", id, "photoid", id, "uid", str(me, "uid"), "parent_id", parent, "content", text,
                    "create_time", String.valueOf(now()), "star", num(q, "star"), "anonymous", 0, "top", 0, "tread", 0,
                    "_new", w != null && !str(w, "s_uid").equals(str(me, "uid")) ? 1 : 0));
            credit(me, score("comment"), "发表评论", "comment");
            pushCredits(me);
            return ok(null);
        });
        h.put("mft_photo_cn_comment_hits_set", (q, u) -> {
            String uid = str(me(q, "s_uid"), "uid"), id = need(q, "comment_id", "缺少评论编号");
            JSONObject c = first("comments", x -> str(x, "comment_id").equals(id));
            if (c == null) throw new Fail("评论不存在");
            if (first("votes", v -> str(v, "target").equals("c" + id) && str(v, "uid").equals(uid)) != null) throw new Fail("您已经评价过了");
            insert("votes", "id", o("target", "c" + id, "uid", uid));
            String k = str(q, "top").equals("1") ? "top" : "tread";
            c.put(k, c.optInt(k) + 1);
            return ok(null);
        });
        h.put("user_digg_set", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), id = photoId(q);
            if (first("votes", v -> str(v, "target").equals("p" + id) && str(v, "uid").equals(uid)) != null) throw new Fail("您已经赞过了");
            insert("votes", "id", o("target", "p" + id, "uid", uid));
            return ok(null);
        });
        h.put("mft_photo_detail_get", (q, u) -> {
            String id = photoId(q), viewer = str(q, "uid");
            // The counter is raised before the reply is built, so the Hits returned already
            // include this view.
            bump("hits", id);
            JSONObject p = photo(id), d = china(p, viewer), author = user(str(p, "s_uid"));
            d.remove("ID"); // HMHairDetailData has no ID nor hair
            d.remove("hair");
            for (String k : new String[]{"formula_name", "formula_water", "formula_remark", "PermTips"}) d.put(k, str(p, k));
            for (String k : new String[]{"formula_1", "formula_2", "formula_percent"}) d.put(k, p.optJSONArray(k) == null ? new JSONArray() : p.optJSONArray(k));
            JSONArray comments = new JSONArray();
            for (JSONObject c : sorted(where("comments", c -> str(c, "photoid").equals(id)), "comment_id")) if (comments.length() < 3) comments.put(comment(c));
            return ok(d.put("s_uid", str(p, "s_uid")).put("avatar", str(author, "avatar")).put("nick_name", author == null ? str(p, "Author") : str(author, "nick_name"))
                    .put("mendian", str(author, "mendian")).put("is_digg", first("votes", v -> str(v, "target").equals("p" + id) && str(v, "uid").equals(viewer)) == null ? 0 : 1)
                    .put("share_url", "http://share.example/photo/" + id).put("comment_list", comments));
        });
        h.put("user_my_comment", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            List<JSONObject> l = str(q, "is_new").equals("1") ? newComments(uid) : sorted(where("comments", c -> {
                JSONObject w = first("works", x -> str(x, "PhotoID").equals(str(c, "photoid")));
                return w != null && str(w, "s_uid").equals(uid) && !str(c, "uid").equals(uid);
            }), "comment_id");
            JSONArray out = new JSONArray();
            for (JSONObject c : slice(l, q, 21)) {
                // slice returns the rows held in db, so this put clears _new in the stored
                // comment. A comment counts as new only until it has been listed once.
                c.put("_new", 0);
                JSONObject w = photo(str(c, "photoid")), x = user(str(c, "uid"));
                out.put(o("photoid", str(c, "photoid"), "PhotoName", str(w, "PhotoName"), "PhotoThumb", str(w, "PhotoThumb"), "uid", str(c, "uid"),
                        "avatar", str(x, "avatar"), "nick_name", str(x, "nick_name"), "content", str(c, "content"), "create_time", c.optLong("create_time")));
            }
            return ok(out);
        });
    }

    private List<JSONObject> newComments(String uid) {
        return sorted(where("comments", c -> c.optInt("_new") == 1 && str(first("works", w -> str(w, "PhotoID").equals(str(c, "photoid"))), "s_uid").equals(uid)), "comment_id");
    }

    private String photoId(JSONObject q) {
        String id = need(q, "photoid", "缺少作品编号");
        if (photo(id) == null) throw new Fail("作品不存在");
        return id;
    }

    /** A hair-library photo (operator data) or a user's work, by PhotoID. */
    private JSONObject photo(String id) {
        for (JSONObject p : photos()) if (str(p, "PhotoID").equals(id)) return p;
        return null;
    }

    private List<JSONObject> photos() {
        List<JSONObject> l = list(data.optJSONArray("library"));
        l.addAll(list(db.optJSONArray("works")));
        return l;
    }

    private static boolean matches(JSONObject p, JSONObject q) {
        String text = str(p, "PhotoName") + " " + str(p, "PhotoIntro") + " " + str(p, "Keyword");
        if (!text.contains(str(q, "search").trim())) return false;
        for (String tag : (str(q, "keyword") + "," + str(q, "filter")).split("[,，\\s]+"))
            if (!tag.isEmpty() && !str(p, "Keyword").contains(tag)) return false;
        return true;
    }

    private static boolean design(JSONObject p, JSONObject q) {
        return !str(q, "has_design").equals("1") || p.has("hair");
    }

    /** HMChinaHairData: PhotoThumb is a path on the picture host (the app puts the host in front). */
    private JSONObject china(JSONObject p, String viewer) throws Exception {
        String id = str(p, "PhotoID");
        JSONObject author = user(str(p, "s_uid"));
        JSONObject c = o("PhotoID", id, "sid", id, "ID", id, "PhotoName", str(p, "PhotoName"), "PhotoIntro", str(p, "PhotoIntro"),
                "Keyword", str(p, "Keyword"), "Author", author == null ? str(p, "Author") : str(author, "nick_name"),
                "PhotoThumb", str(p, "PhotoThumb").replaceFirst("^https?://[^/]+/", ""), "PhotoUrl", urls(p),
                "CreateTime", str(p, "CreateTime"), "UpdateTime", str(p, "UpdateTime").isEmpty() ? str(p, "CreateTime") : str(p, "UpdateTime"),
                "Hits", p.optInt("Hits") + obj(db, "hits").optInt(id),
                "Digg", where("votes", v -> str(v, "target").equals("p" + id)).size(),
                "Stars", where("stars", s -> str(s, "photoid").equals(id)).size(),
                "CommentCount", where("comments", x -> str(x, "photoid").equals(id)).size(),
                "is_stars", first("stars", s -> str(s, "photoid").equals(id) && str(s, "uid").equals(viewer)) == null ? 0 : 1);
        if (p.has("hair")) c.put("hair", p.opt("hair"));
        return c;
    }

    /** HMWorksHairData. */
    private JSONObject work(JSONObject w) throws Exception {
        String id = str(w, "PhotoID");
        JSONObject c = copy(w);
        for (String k : new String[]{"PhotoName", "PhotoIntro", "Keyword", "PermTips", "formula_name", "formula_water", "formula_remark"}) c.put(k, str(w, k));
        return c.put("h_uid", str(w, "s_uid")).put("share_id", id).put("PhotoUrl", urls(w)).put("Stars", where("stars", s -> str(s, "photoid").equals(id)).size())
                .put("CommentCount", where("comments", x -> str(x, "photoid").equals(id)).size())
                .put("Digg", where("votes", v -> str(v, "target").equals("p" + id)).size());
    }

    /** A work's pictures as the app reads PhotoUrl: all of them, joined by "$$$". */
    private static String urls(JSONObject w) {
        JSONArray images = w.optJSONArray("_images");
        if (images == null || images.length() == 0) return str(w, "PhotoUrl");
        List<String> l = new ArrayList<>();
        for (int i = 0; i < images.length(); i++) l.add(images.optString(i));
        return String.join("$$$", l);
    }

    /** HMShowHairData. */
    private JSONObject show(JSONObject w, String viewer) throws Exception {
        String id = str(w, "PhotoID");
        JSONObject a = user(str(w, "s_uid"));
        int stars = where("stars", s -> str(s, "photoid").equals(id)).size();
        return o("share_id", id, "uid", str(w, "s_uid"), "content", str(w, "PhotoIntro"), "gid", "1", "src", str(w, "PhotoUrl"),
                "user_name", str(a, "user_name"), "nick_name", str(a, "nick_name"), "follow", follows(viewer, str(w, "s_uid")) ? "1" : "0",
                "thumb", str(w, "PhotoThumb"), "avatar", str(a, "avatar"), "create_time", str(w, "CreateTime"), "PhotoID", id,
                "PhotoIntro", str(w, "PhotoIntro"), "PhotoUrl", str(w, "PhotoUrl"), "Stars", stars, "MY_InfoPoint", "0", "PermTips", str(w, "PermTips"),
                "PhotoName", str(w, "PhotoName"), "collect_count", stars, "comment_count", where("comments", x -> str(x, "photoid").equals(id)).size(),
                "width", w.optInt("_w"), "height", w.optInt("_h"));
    }

    private JSONObject comment(JSONObject c) throws Exception {
        JSONObject x = user(str(c, "uid")), parent = first("comments", p -> str(p, "comment_id").equals(str(c, "parent_id")));
        return copy(c).put("user_name", str(x, "user_name")).put("nick_name", str(x, "nick_name")).put("avatar", str(x, "avatar"))
                .put("reply", parent == null ? "" : str(user(str(parent, "uid")), "nick_name"))
                .put("create_time", ts(c.optLong("create_time"))); // shown as it comes, on the work's detail
    }

    // ---------------------------------------------------------------- follows, stylists, messages, credits, wallet, binding

    private void social() {
        h.put("user_follow_set", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), to = need(q, "follow_uid", "缺少关注对象");
            if (user(to) == null) throw new Fail("用户不存在");
            if (to.equals(uid)) throw new Fail("不能关注自己");
            if (!follows(uid, to)) insert("follows", "id", o("uid", uid, "follow_uid", to, "create_time", now()));
            // A follow value of 2 means both users follow each other; 1 means only this user
            // follows the other.
            return ok(o("follow", follows(to, uid) ? 2 : 1));
        });
        h.put("user_follow_del", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), to = need(q, "follow_uid", "缺少关注对象");
            delete("follows", f -> str(f, "uid").equals(uid) && str(f, "follow_uid").equals(to));
            return ok(o("follow", 0));
        });
        h.put("user_follow_get", (q, u) -> people(q, "uid", "follow_uid"));
        h.put("user_fans_get", (q, u) -> people(q, "follow_uid", "uid"));
        h.put("user_my_hairman", (q, u) -> {
            JSONObject x = user(need(q, "uid", "缺少用户编号"));
            if (x == null) throw new Fail("用户不存在");
            JSONObject m = man(x, str(q, "s_uid"), 20);
            JSONArray prices = new JSONArray();
            for (JSONObject p : where("t_" + PRICES, p -> str(p, "s_uid").equals(str(x, "uid")) && !str(p, "parentID").isEmpty() && !str(p, "parentID").equals("0")))
                prices.put(o("ClassName", str(p, "ClassName"), "BasePrice", String.valueOf(num(p, "BasePrice"))));
            return ok(m.put("prices", prices));
        });
        h.put("zhuanye_user_list_get", (q, u) -> {
            String viewer = str(q, "s_uid");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : list(db.optJSONArray("users")))
                if (!str(q, "is_follow").equals("1") || follows(viewer, str(x, "uid"))) l.add(man(x, viewer, 4));
            if (str(q, "hot").equals("1")) l.sort(Comparator.comparingInt((JSONObject x) -> x.optInt("fans")).reversed());
            return ok(page(l, q, 20));
        });
        h.put("zhuanye_list_get", (q, u) -> {
            String viewer = str(q, "s_uid");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject w : sorted(where("works", w -> !str(q, "is_follow").equals("1") || follows(viewer, str(w, "s_uid"))), "sid"))
                if (matches(w, q)) l.add(show(w, viewer));
            if (str(q, "hot").equals("1")) l.sort(Comparator.comparingInt((JSONObject x) -> x.optInt("collect_count")).reversed());
            return ok(page(l, q, 20));
        });
        h.put("user_shares_get", (q, u) -> {
            String owner = str(q, "uid"), viewer = str(q, "l_uid");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject w : sorted(where("works", w -> owner.isEmpty() || str(w, "s_uid").equals(owner)), "sid"))
                if (matches(w, q)) l.add(show(w, viewer));
            return ok(page(l, q, 20));
        });
        h.put("user_my_center", (q, u) -> {
            String uid = str(me(q, "s_uid"), "uid");
            return ok(o("my_writing", where("works", w -> str(w, "s_uid").equals(uid)).size(), "my_favor", where("stars", s -> str(s, "uid").equals(uid)).size(),
                    "my_message", where("msgs", m -> str(m, "tuid").equals(uid) && m.optInt("_read") == 0).size(), "my_comment", newComments(uid).size()));
        });
        h.put("user_msg_set", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), to = need(q, "tuid", "缺少收信人"), text = need(q, "message", "消息内容不能为空");
            if (user(to) == null) throw new Fail("用户不存在");
            if (to.equals(uid)) throw new Fail("不能给自己发消息");
            insert("msgs", "miid", o("uid", uid, "tuid", to, "message", text, "dateline", now(), "_read", 0));
            return ok(null);
        });
        h.put("user_msg_get", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), to = need(q, "tuid", "缺少聊天对象"), before = str(q, "miid");
            JSONArray a = new JSONArray();
            for (JSONObject m : sorted(where("msgs", m -> conv(str(m, "uid"), str(m, "tuid")).equals(conv(uid, to))
                    && (before.isEmpty() || num(m, "miid") < num(q, "miid"))), "miid")) {
                if (a.length() == 20) break;
                JSONObject x = user(str(m, "uid"));
                a.put(o("miid", str(m, "miid"), "avatar", str(x, "avatar"), "uid", str(m, "uid"), "time", ts(m.optLong("dateline")).substring(0, 16),
                        "message", str(m, "message"), "user_name", str(x, "user_name"), "nick_name", str(x, "nick_name"), "dateline", m.optLong("dateline")));
            }
            return ok(a);
        });
        h.put("user_msg_list_get", (q, u) -> {
            JSONObject me = me(q, "uid");
            String uid = str(me, "uid");
            Map<String, JSONObject> last = new LinkedHashMap<>();
            for (JSONObject m : sorted(where("msgs", m -> str(m, "uid").equals(uid) || str(m, "tuid").equals(uid)), "miid"))
                last.putIfAbsent(str(m, "uid").equals(uid) ? str(m, "tuid") : str(m, "uid"), m);
            List<JSONObject> l = new ArrayList<>();
            for (Map.Entry<String, JSONObject> e : last.entrySet()) {
                JSONObject x = user(e.getKey()), m = e.getValue();
                l.add(o("avatar", str(x, "avatar"), "f_gid", str(me, "gid"), "f_nick_name", str(me, "nick_name"), "f_user_name", str(me, "user_name"),
                        "fuid", uid, "message", str(m, "message"), "mlid", conv(uid, e.getKey()),
                        "num", where("msgs", y -> str(y, "uid").equals(e.getKey()) && str(y, "tuid").equals(uid) && y.optInt("_read") == 0).size(),
                        "t_gid", str(x, "gid"), "t_nick_name", str(x, "nick_name"), "t_user_name", str(x, "user_name"),
                        "time", ts(m.optLong("dateline")).substring(0, 16), "tuid", e.getKey()));
            }
            return page(l, q, 20);
        });
        h.put("user_msg_clear", (q, u) -> {
            String uid = str(me(q, "uid"), "uid"), mlid = need(q, "mlid", "缺少会话编号");
            // Only messages that this user received in the conversation are marked read.
            for (JSONObject m : where("msgs", m -> str(m, "tuid").equals(uid) && conv(str(m, "uid"), uid).equals(mlid))) m.put("_read", 1);
            return ok(null);
        });
        h.put("user_sign_set", (q, u) -> {
            JSONObject me = me(q, "uid");
            if (signedToday(str(me, "uid"))) throw new Fail("今天已经签到过了");
            JSONObject s = credit(me, score("sign"), "每日签到", "sign");
            return ok(o("content", str(s, "content"), "create_time", s.optLong("create_time"), "score", str(s, "score"), "credits", me.optInt("credits")));
        });
        h.put("user_score_get", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject s : sorted(where("scores", x -> str(x, "uid").equals(uid)), "id"))
                l.add(o("content", str(s, "content"), "create_time", s.optLong("create_time"), "score", str(s, "score")));
            return ok(o("list", page(l, q, 20), "is_sign", signedToday(uid) ? 1 : 0));
        });
        h.put("user_share_score", (q, u) -> {
            JSONObject me = me(q, "uid");
            String day = day(now());
            if (where("scores", s -> str(s, "uid").equals(str(me, "uid")) && str(s, "_kind").equals("share") && day(s.optLong("create_time")).equals(day)).size()
                    >= data.optJSONObject("credits").optInt("share_daily")) throw new Fail("今天的分享积分已经领完了");
            credit(me, score("share"), "分享", "share");
            pushCredits(me);
            return ok(null);
        });
        h.put("user_money_get", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            int type = num(q, "type");
            List<JSONObject> all = where("money", m -> str(m, "uid").equals(uid));
            double total = 0;
            // Rows of type 2 are subtracted from the total and all other rows are added.
            for (JSONObject m : all) total += (num(m, "type") == 2 ? -1 : 1) * m.optDouble("money");
            return ok(o("total", total, "money_list", page(sorted(where("money", m -> str(m, "uid").equals(uid) && (type == 0 || num(m, "type") == type)), "id"), q, 10)));
        });
        h.put("user_invite_get", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            List<JSONObject> invited = sorted(where("users", x -> str(x, "_inviter").equals(uid)), "uid"), l = new ArrayList<>();
            for (JSONObject x : invited)
                l.add(o("avatar", str(x, "avatar"), "mendian", str(x, "mendian"), "nick_name", str(x, "nick_name"), "reg_time", x.optLong("reg_time")));
            return ok(o("list", page(l, q, 20), "total", invited.size(), "count", invited.stream().filter(x -> x.optInt("is_vip") > 0).count()));
        });
        h.put("mft_salon_info_get", (q, u) -> {
            JSONObject me = me(q, "s_uid"), s = first("salons", x -> str(x, "uid").equals(str(me, "uid")));
            return ok(s != null ? o("shopname", str(s, "shopname"), "tel", str(s, "tel"), "address", str(s, "address"),
                    "business_time", str(s, "business_time"), "shop_interduce", str(s, "shop_interduce"), "photourl", s.optJSONArray("photourl"))
                    : o("shopname", str(me, "mendian"), "tel", str(me, "tel"), "address", str(me, "address"),
                    "business_time", "", "shop_interduce", "", "photourl", new JSONArray()));
        });
        h.put("mft_salon_info_set", (q, u) -> {
            JSONObject me = me(q, "s_uid");
            String uid = str(me, "uid");
            JSONArray photos = new JSONArray();
            for (String p : str(q, "photourl").split(",")) if (!p.trim().isEmpty()) photos.put(p.trim());
            delete("salons", x -> str(x, "uid").equals(uid));
            insert("salons", "id", o("uid", uid, "shopname", need(q, "shopname", "店名不能为空"), "tel", str(q, "tel"), "address", str(q, "address"),
                    "business_time", str(q, "business_time"), "shop_interduce", str(q, "shop_interduce"), "photourl", photos));
            me.put("mendian", str(q, "shopname"));
            return ok(null);
        });
        h.put("user_bindlist_get", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            JSONObject mine = first("binds", b -> str(b, "member").equals(uid));
            String owner = mine == null ? uid : str(mine, "owner");
            JSONArray a = new JSONArray();
            // The shop owner is listed first with type 0, but only when some binding exists.
            // Members follow with type 1.
            if (mine != null || first("binds", b -> str(b, "owner").equals(uid)) != null) a.put(bindData(0, user(owner)));
            for (JSONObject b : where("binds", b -> str(b, "owner").equals(owner))) a.put(bindData(1, user(str(b, "member"))));
            return ok(a);
        });
        h.put("user_bind_set", (q, u) -> {
            JSONObject me = me(q, "uid");
            String name = need(q, "username", "账号不能为空"), pw = need(q, "password", "密码不能为空");
            JSONObject x = first("users", y -> str(y, "mobile").equals(name) || str(y, "user_name").equals(name));
            if (x == null) throw new Fail("账号不存在");
            if (!str(x, "_password").equals(pw)) throw new Fail("密码错误");
            if (x == me) throw new Fail("不能绑定自己");
            // An account that is already an owner or a member of any binding cannot be bound.
            if (first("binds", b -> str(b, "member").equals(str(x, "uid")) || str(b, "owner").equals(str(x, "uid"))) != null) throw new Fail("该账号已绑定店铺");
            if (first("binds", b -> str(b, "member").equals(str(me, "uid"))) != null) throw new Fail("您已绑定到其他店铺");
            insert("binds", "id", o("owner", str(me, "uid"), "member", str(x, "uid"), "create_time", now()));
            JSONObject salon = first("salons", s -> str(s, "uid").equals(str(me, "uid")));
            x.put("is_bind", 1).put("bind_nick_name", str(me, "nick_name")).put("bind_shop_name", salon == null ? str(me, "mendian") : str(salon, "shopname"));
            me.put("is_bind", 1);
            return ok(bindData(1, x));
        });
    }

    private JSONObject people(JSONObject q, String mine, String other) throws Exception {
        String uid = str(me(q, "uid"), "uid");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject f : sorted(where("follows", f -> str(f, mine).equals(uid)), "id")) {
            JSONObject x = user(str(f, other));
            if (x != null) l.add(man(x, uid, 4));
        }
        return ok(page(l, q, 20)).put("count", l.size());
    }

    /** HMHairManData of a user as another user (viewer) sees it, with up to n of the user's works. */
    private JSONObject man(JSONObject x, String viewer, int n) throws Exception {
        String uid = str(x, "uid");
        JSONObject m = new JSONObject();
        for (String k : new String[]{"uid", "user_name", "avatar", "nick_name", "introduce", "liansuo", "mendian", "address", "workplace", "reg_time", "tel"})
            m.put(k, str(x, k));
        for (String k : new String[]{"gender", "province_id", "city_id", "credits"}) m.put(k, x.optInt(k));
        List<JSONObject> works = sorted(where("works", w -> str(w, "s_uid").equals(uid)), "sid");
        JSONArray shares = new JSONArray();
        for (JSONObject w : works) if (shares.length() < n) shares.put(show(w, viewer));
        JSONObject salon = first("salons", s -> str(s, "uid").equals(uid));
        return m.put("s_uid", uid).put("fans", where("follows", f -> str(f, "follow_uid").equals(uid)).size())
                .put("follows", where("follows", f -> str(f, "uid").equals(uid)).size()).put("photos", works.size()).put("shares", works.size())
                .put("collects", where("stars", s -> str(s, "uid").equals(uid)).size()).put("follow", follows(viewer, uid) ? (follows(uid, viewer) ? 2 : 1) : 0)
                .put("share_list", shares).put("share_url", "http://share.example/card/" + uid)
                .put("salon_name", str(salon, "shopname")).put("salon_photo_url", salon == null || salon.optJSONArray("photourl").length() == 0 ? "" : salon.optJSONArray("photourl").optString(0));
    }

    private static JSONObject bindData(int type, JSONObject x) throws JSONException {
        return o("type", type, "user_name", str(x, "user_name"), "nick_name", str(x, "nick_name"));
    }

    private boolean follows(String uid, String other) {
        return first("follows", f -> str(f, "uid").equals(uid) && str(f, "follow_uid").equals(other)) != null;
    }

    private static String conv(String a, String b) {
        // Both uids are ordered as text, so both directions of a chat share one key. For example,
        // "12" and "9" give "12_9" because "1" sorts before "9".
        return a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a;
    }

    private boolean signedToday(String uid) {
        String day = day(now());
        return first("scores", s -> str(s, "uid").equals(uid) && str(s, "_kind").equals("sign") && day(s.optLong("create_time")).equals(day)) != null;
    }

    private int score(String kind) {
        return data.optJSONObject("credits").optInt(kind);
    }

    private JSONObject credit(JSONObject u, int score, String content, String kind) throws JSONException {
        if (score == 0) return null;
        u.put("credits", u.optInt("credits") + score);
        return insert("scores", "id", o("uid", str(u, "uid"), "content", content, "score", String.valueOf(score), "create_time", now(), "_kind", kind));
    }

    /**
     * Tells the user's device their credits by push ("UpdateCredits"), as the app's server does where its reply
     * carries none: the push service's broadcast, to the device of this process when it is the one the user
     * logged in on (the jpush_id it sent) and push is on.
     */
    private void pushCredits(JSONObject u) throws JSONException {
        if (android.os.Looper.getMainLooper() == null) return;
        android.content.Context device = org.robolectric.RuntimeEnvironment.getApplication();
        if (cn.jpush.android.api.JPushInterface.isPushStopped(device)
                || !str(u, "_jpush_id").equals(cn.jpush.android.api.JPushInterface.getRegistrationID(device))) return;
        device.sendBroadcast(new android.content.Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(device.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", o("action", "UpdateCredits", "credits", String.valueOf(u.optInt("credits"))).toString()));
    }

    // ---------------------------------------------------------------- operator content (data.json)

    private void content() {
        h.put("hairsoft_list_class_get", (q, u) -> {
            JSONArray a = new JSONArray();
            // ids: the packages the app already holds (HairPkgDowned); they are not offered again
            List<String> owned = java.util.Arrays.asList(str(q, "ids").split(","));
            for (JSONObject p : list(data.optJSONArray("packages"))) {
                if (owned.contains(str(p, "ID"))) continue;
                JSONObject c = copy(p);
                c.remove("hairs");
                int n = p.optJSONArray("hairs").length();
                a.put(c.put("HairCount", n).put("PhotoCount", n));
            }
            return ok(a);
        });
        h.put("hairsoft_list_info_get", (q, u) -> {
            for (JSONObject p : list(data.optJSONArray("packages"))) if (str(p, "ID").equals(str(q, "pack_id"))) return ok(p.optJSONArray("hairs"));
            throw new Fail("发型包不存在");
        });
        h.put("user_notice_get", (q, u) -> ok(page(sorted(list(data.optJSONArray("notices")), "addtime"), q, 20)));
        h.put("user_plaything_get", (q, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : list(data.optJSONArray("activities"))) {
                JSONObject c = copy(a);
                c.remove("tag");
                l.add(c);
            }
            return ok(page(l, q, 20));
        });
        h.put("user_topnews_get", (q, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : tagged(list(data.optJSONArray("activities")), str(q, "tag"))) {
                JSONObject c = copy(a);
                c.remove("tag");
                l.add(c);
            }
            return ok(o("tag_list", data.optJSONArray("video_tags"), "list", page(l, q, 20)));
        });
        h.put("user_found_get", (q, u) -> ok(data.optJSONArray("found")));
        h.put("user_video_list_get", (q, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject v : tagged(list(data.optJSONArray("videos")), str(q, "tag"))) l.add(video(v));
            return ok(o("tag_list", data.optJSONArray("video_tags"), "list", page(l, q, 20)));
        });
        h.put("user_video_detail_get", (q, u) -> {
            for (JSONObject v : list(data.optJSONArray("videos")))
                if (str(v, "id").equals(str(q, "id"))) {
                    bump("views", str(v, "id"));
                    return ok(video(v));
                }
            throw new Fail("视频不存在");
        });
    }

    private static List<JSONObject> tagged(List<JSONObject> l, String tag) {
        l.removeIf(x -> !tag.isEmpty() && !tag.equals("0") && !str(x, "tag").equals(tag));
        return l;
    }

    private JSONObject video(JSONObject v) throws JSONException {
        JSONObject c = copy(v);
        c.remove("tag");
        return c.put("views", v.optInt("views") + obj(db, "views").optInt(str(v, "id")));
    }

    /** api.wk_android_list.php: article types and one page (from 0) of the type's articles. */
    synchronized JSONObject wiki(Map<String, String> p) throws Exception {
        String type = p.getOrDefault("typeid", "");
        // Pages here count from 0 with 10 articles each, so page 2 gives articles 20 to 29. A page
        // that is not all digits counts as 0.
        int page = p.containsKey("page") && p.get("page").matches("\\d+") ? Integer.parseInt(p.get("page")) : 0;
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : list(data.optJSONArray("articles"))) {
            if (!type.isEmpty() && !type.equals("0") && !str(a, "typeid").equals(type)) continue;
            l.add(o("aid", str(a, "aid"), "title", str(a, "title"), "introduce", str(a, "introduce"), "filetype", str(a, "filetype"),
                    "softsize", str(a, "softsize"), "read", a.optInt("read") + obj(db, "reads").optInt(str(a, "aid"))));
        }
        return ok(o("list", data.optJSONArray("article_types"), "articles", new JSONArray(l.subList(Math.min(l.size(), page * 10), Math.min(l.size(), page * 10 + 10)))));
    }

    /** UpdateFxszs: the release that data.json names ("flag" 0 is the update check's success). */
    JSONObject update() throws JSONException {
        return o("flag", "0", "result", data.optJSONObject("update"));
    }

    /** Pages on content.example (articles) and share.example (records of sent codes, cards, notices, activities). */
    synchronized String page(String path, Map<String, String> p) throws Exception {
        // "/record/c12" splits into "", "record" and "c12". The letter c selects code records and
        // v selects voucher records, and the rest is the record id.
        String[] s = path.split("/");
        if (path.equals("/api/api.wk_article.php")) {
            for (JSONObject a : list(data.optJSONArray("articles")))
                if (str(a, "aid").equals(p.get("aid"))) {
                    bump("reads", str(a, "aid"));
                    server.save(db);
                    return html(str(a, "title"), str(a, "body"));
                }
            return null;
        }
        if (s.length != 3) return null;
        if (s[1].equals("record")) {
            JSONObject r = first(s[2].startsWith("c") ? "code_records" : "voucher_records", x -> str(x, "id").equals(s[2].substring(1)));
            if (r == null) return null;
            List<String> codes = new ArrayList<>();
            for (JSONObject c : list(r.optJSONArray(s[2].startsWith("c") ? "code_list" : "_codes"))) codes.add(str(c, "code"));
            return html(str(r, "create_user") + " 发放给 " + (str(r, "to_nickname").isEmpty() ? str(r, "to_mobile") : str(r, "to_nickname")), String.join(" ", codes));
        }
        if (s[1].equals("card")) {
            JSONObject x = user(s[2]);
            return x == null ? null : html(str(x, "nick_name"), str(x, "mendian") + " " + str(x, "introduce"));
        }
        if (s[1].equals("notice") || s[1].equals("activity"))
            for (JSONObject n : list(data.optJSONArray(s[1].equals("notice") ? "notices" : "activities")))
                if (str(n, "id").equals(s[2])) return html(str(n, "title"), str(n, "intro"));
        return null;
    }

    private static String html(String title, String body) {
        // Only & and < are escaped.
        String t = title.replace("&", "&amp;").replace("<", "&lt;"), b = body.replace("&", "&amp;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1><p>" + b + "</p></body></html>";
    }

    // ---------------------------------------------------------------- activation codes and vouchers

    private void codes() {
        h.put("user_activate_list_get/overview", (q, u) -> {
            List<JSONObject> mine = myCodes(q);
            return ok(o("total", mine.size(), "usable", mine.stream().filter(c -> num(c, "status") == 0 && num(c, "_sent") == 0).count(),
                    "send", mine.stream().filter(c -> num(c, "_sent") == 1).count(), "convert", mine.stream().filter(c -> num(c, "status") == 1).count()));
        });
        h.put("user_activate_list_get/codelist", (q, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : myCodes(q)) {
                JSONObject x = copy(c);
                x.remove("code_type");
                l.add(x);
            }
            return ok(page(l, q, 20));
        });
        h.put("user_activate_list_get/send_record", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            List<JSONObject> l = sorted(where("code_records", r -> str(r, "uid").equals(uid) && num(r, "_code_type") == num(q, "code_type")), "id");
            for (JSONObject r : l)
                for (JSONObject c : list(r.optJSONArray("code_list"))) c.put("used", num(first("codes", x -> str(x, "code").equals(str(c, "code"))), "status"));
            return ok(page(l, q, 20));
        });
        h.put("user_activate_list_get/check_mobile", (q, u) -> {
            me(q, "uid");
            JSONObject x = byMobile(mobile(q, "to_mobile"));
            if (x == null) throw new Fail("该手机号尚未注册");
            return ok(o("uid", str(x, "uid"), "nick_name", str(x, "nick_name")));
        });
        h.put("user_activate_list_get/send_activate_code", (q, u) -> {
            JSONObject me = me(q, "uid");
            int n = num(q, "num");
            String to = mobile(q, "to_mobile");
            if (n <= 0) throw new Fail("请输入发放数量");
            List<JSONObject> usable = myCodes(q);
            // A code is usable only while it is unused (status 0) and not yet sent.
            usable.removeIf(c -> num(c, "status") != 0 || num(c, "_sent") != 0);
            String kind = num(q, "code_type") == 1 ? "特权码" : "激活码";
            if (n > usable.size()) throw new Fail("可用" + kind + "不足");
            JSONObject toUser = byMobile(to);
            JSONObject r = insert("code_records", "id", o("uid", str(me, "uid"), "create_time", now(), "create_user", str(me, "nick_name"),
                    "user_name", str(me, "user_name"), "to_uid", str(q, "to_uid"), "to_nickname", toUser == null ? str(q, "remark") : str(toUser, "nick_name"),
                    "to_mobile", to, "num", String.valueOf(-n), "to_customerid", "", "remark", str(q, "remark"), "description", "发放" + kind + n + "个",
                    "_code_type", num(q, "code_type")));
            String url = "http://share.example/record/c" + str(r, "id");
            JSONArray list = new JSONArray();
            // The first n codes in myCodes order are sent, which are the ones with the highest
            // ids.
            for (JSONObject c : usable.subList(0, n)) {
                c.put("_sent", 1).put("recordid_uid", str(r, "id"));
                list.put(o("code", str(c, "code"), "used", 0));
            }
            r.put("share_url", url).put("code_url", url).put("record_url", url).put("code_list", list);
            return ok(o("code_list", list, "code_url", url, "id", str(r, "id")));
        });
        h.put("user_voucher_list_get/overview", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            long usable = where("vouchers", v -> str(v, "uid").equals(uid) && num(v, "status") == 0).size();
            // The sent count covers vouchers this user gave to friends and vouchers still owned by
            // this user but given to customers (status 1).
            long send = where("vouchers", v -> str(v, "from_uid").equals(uid) || (str(v, "uid").equals(uid) && num(v, "status") == 1)).size();
            long convert = where("vouchers", v -> str(v, "uid").equals(uid) && num(v, "status") == 2).size();
            return ok(o("total", usable + send + convert, "usable", usable, "send", send, "convert", convert));
        });
        h.put("user_voucher_list_get/send_to_other", (q, u) -> {
            JSONObject me = me(q, "uid");
            JSONObject to = byMobile(mobile(q, "to_username"));
            if (to == null) throw new Fail("对方还不是注册用户");
            if (to == me) throw new Fail("不能赠送给自己");
            JSONObject r = sendVouchers(me, q, v -> v.put("uid", str(to, "uid")).put("from_uid", str(me, "uid")));
            r.put("to_uid", str(to, "uid")).put("to_nickname", str(to, "nick_name")).put("to_mobile", str(to, "mobile")).put("_kind", "friend");
            return ok(exchange(r));
        });
        h.put("user_voucher_list_get/send_to_customer", (q, u) -> {
            JSONObject me = me(q, "uid"), c = myCustomer(str(me, "uid"), need(q, "customerid", "请选择顾客"));
            JSONObject r = sendVouchers(me, q, v -> v.put("status", 1).put("customerid", str(c, "sid")));
            r.put("to_customerid", str(c, "sid")).put("to_nickname", str(c, "name")).put("to_mobile", str(c, "phone")).put("_kind", "customer");
            return ok(o("share_url", str(r, "share_url"), "record_url", str(r, "record_url"), "code_list", r.optJSONArray("_codes")));
        });
        h.put("user_voucher_list_get/send_record", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : sorted(where("voucher_records", r -> str(r, "uid").equals(uid)), "id"))
                l.add(o("id", str(r, "id"), "uid", uid, "create_time", r.optLong("create_time"), "create_user", str(r, "create_user"),
                        "user_name", str(r, "to_nickname"), "user_phone", str(r, "to_mobile"), "share_url", str(r, "share_url"), "num", -r.optInt("_n"),
                        "record_url", str(r, "record_url"), "to_uid", str(r, "to_uid"), "to_customerid", str(r, "to_customerid"), "user_code_list", r.optJSONArray("_codes")));
            return ok(page(l, q, 20));
        });
        h.put("user_voucher_list_get/distributor_send_record", (q, u) -> {
            String uid = str(me(q, "uid"), "uid");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : sorted(where("voucher_records", r -> str(r, "uid").equals(uid) && str(r, "_kind").equals("friend")), "id")) l.add(exchange(r));
            return ok(page(l, q, 20));
        });
    }

    private List<JSONObject> myCodes(JSONObject q) {
        String uid = str(me(q, "uid"), "uid");
        return sorted(where("codes", c -> str(c, "uid").equals(uid) && num(c, "code_type") == num(q, "code_type")), "id");
    }

    private interface Edit {
        void apply(JSONObject voucher) throws JSONException;
    }

    private JSONObject sendVouchers(JSONObject me, JSONObject q, Edit edit) throws Exception {
        int n = num(q, "sendnum");
        if (n <= 0) throw new Fail("请输入赠送数量");
        List<JSONObject> usable = where("vouchers", v -> str(v, "uid").equals(str(me, "uid")) && num(v, "status") == 0);
        if (n > usable.size()) throw new Fail("代金券数量不足");
        JSONObject r = insert("voucher_records", "id", o("uid", str(me, "uid"), "create_time", now(), "create_user", str(me, "nick_name"),
                "user_name", str(me, "user_name"), "_n", n, "to_uid", "", "to_customerid", "", "remark", "", "description", "赠送代金券" + n + "张"));
        String url = "http://share.example/record/v" + str(r, "id");
        JSONArray codes = new JSONArray();
        for (JSONObject v : usable.subList(0, n)) {
            edit.apply(v);
            codes.put(o("code", str(v, "code"), "used", 0));
        }
        return r.put("share_url", url).put("record_url", url).put("code_url", url).put("_codes", codes);
    }

    /** HMExchangeRecordData of a voucher record. */
    private static JSONObject exchange(JSONObject r) throws JSONException {
        JSONObject e = copy(r);
        return e.put("num", String.valueOf(-r.optInt("_n"))).put("user_name", str(r, "to_mobile")).put("code_list", r.optJSONArray("_codes"));
    }

    // ---------------------------------------------------------------- helpers

    private String image(List<StubServer.Upload> up, String field) throws Exception {
        StubServer.Upload f = up.stream().filter(x -> x.field.equals(field)).findFirst().orElseThrow(() -> new Fail("请选择图片"));
        if (StubServer.size(f.bytes) == null) throw new Fail(BAD_IMAGE);
        return store(f.bytes);
    }

    private String store(byte[] bytes) throws Exception {
        // The extension depends only on the first byte: 0x89, the first byte of a PNG signature,
        // gives .png and any other byte gives .jpg.
        return server.store("upload/" + seq() + ((bytes[0] & 0xff) == 0x89 ? ".png" : ".jpg"), bytes);
    }

    private JSONObject user(String uid) {
        return first("users", x -> str(x, "uid").equals(uid));
    }

    private JSONObject byMobile(String m) {
        return first("users", x -> str(x, "mobile").equals(m));
    }

    private JSONObject me(JSONObject q, String key) {
        JSONObject u = str(q, key).isEmpty() ? null : user(str(q, key));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    /**
     * The user as the app keeps it (HMUserData): everything but the server's own fields ("_...") and the
     * fields that other replies show and HMUserData does not hold (its parse would fail on them).
     */
    private JSONObject pub(JSONObject u) throws JSONException {
        expire(u);
        String uid = str(u, "uid");
        JSONObject p = copy(u);
        for (String k : new String[]{"user_name", "tel", "reg_time", "last_time", "dqrcode"}) p.remove(k);
        return p.put("fans", where("follows", f -> str(f, "follow_uid").equals(uid)).size())
                .put("follows", where("follows", f -> str(f, "uid").equals(uid)).size());
    }

    private static void expire(JSONObject u) throws JSONException {
        long until = u.optLong("_trial_until");
        if (until > 0 && now() > until && u.optInt("is_vip") == 1) u.put("is_vip", 0);
    }

    private static JSONObject ok(Object result) throws JSONException {
        JSONObject r = o("status", "1", "message", "");
        return result == null ? r : r.put("result", result);
    }

    private static JSONObject fail(String message) throws JSONException {
        return o("status", "0", "message", message);
    }

    static JSONObject o(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        // A null value is stored as "", so passing null never leaves a key out.
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    private static JSONObject obj(JSONObject parent, String key) {
        try {
            if (parent.optJSONObject(key) == null) parent.put(key, new JSONObject());
            return parent.optJSONObject(key);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject copy(JSONObject src) throws JSONException {
        JSONObject c = new JSONObject();
        for (Iterator<String> it = src.keys(); it.hasNext(); ) {
            String k = it.next();
            // The copy is shallow and drops every field starting with "_", which are the server's
            // own fields.
            if (!k.startsWith("_")) c.put(k, src.opt(k));
        }
        return c;
    }

    static String str(JSONObject o, String k) {
        // The result is "" for a null object, a missing key or a JSON null. This lets calls such
        // as str(user(x), k) run safely when the user is not found.
        return o == null || !o.has(k) || o.isNull(k) ? "" : String.valueOf(o.opt(k));
    }

    static int num(JSONObject o, String k) {
        try {
            // The value is truncated toward zero: "12.9" gives 12 and "-1.5" gives -1. Text that
            // is not a number gives 0.
            return (int) Double.parseDouble(str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String need(JSONObject q, String k, String message) {
        String v = str(q, k);
        // A value of only spaces counts as empty, but the value returned is not trimmed.
        if (v.trim().isEmpty()) throw new Fail(message);
        return v;
    }

    private JSONArray coll(String name) {
        try {
            if (db.optJSONArray(name) == null) db.put(name, new JSONArray());
            return db.optJSONArray(name);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) l.add(a.optJSONObject(i));
        return l;
    }

    private static List<String> strings(JSONArray a) {
        List<String> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optString(i));
        return l;
    }

    private List<JSONObject> where(String coll, Predicate<JSONObject> p) {
        List<JSONObject> l = list(db.optJSONArray(coll));
        l.removeIf(p.negate());
        return l;
    }

    private JSONObject first(String coll, Predicate<JSONObject> p) {
        List<JSONObject> l = where(coll, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private JSONObject insert(String coll, String idKey, JSONObject row) throws JSONException {
        if (!row.has(idKey)) row.put(idKey, String.valueOf(seq()));
        coll(coll).put(row);
        return row;
    }

    private void delete(String coll, Predicate<JSONObject> p) throws JSONException {
        // The collection is replaced by a new array. Rows that an earlier where returned are
        // detached from db and are no longer saved.
        db.put(coll, new JSONArray(where(coll, p.negate())));
    }

    private int seq() {
        // On an empty db the first id is 1001.
        int s = db.optInt("seq", 1000) + 1;
        try {
            db.put("seq", s);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    /** Newest first by a numeric field. */
    private static List<JSONObject> sorted(List<JSONObject> l, String key) {
        // A missing field counts as 0 and so sorts last. Ties keep their order because List.sort
        // is stable.
        l.sort(Comparator.comparingLong((JSONObject x) -> x.optLong(key)).reversed());
        return l;
    }

    /** One page (from 1, "pagesize" or the given size) of the list, without the server's own fields. */
    private static JSONArray page(List<JSONObject> l, JSONObject q, int size) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject x : slice(l, q, size)) a.put(copy(x));
        return a;
    }

    private static List<JSONObject> slice(List<JSONObject> l, JSONObject q, int size) {
        // Pages count from 1, and a missing or zero page counts as 1. With pagesize 20, page 3
        // gives items 40 to 59. A page past the end gives an empty list.
        int n = num(q, "pagesize") > 0 ? num(q, "pagesize") : size, p = Math.max(1, num(q, "page"));
        return l.subList(Math.min(l.size(), (p - 1) * n), Math.min(l.size(), p * n));
    }

    private void bump(String counters, String id) throws JSONException {
        obj(db, counters).put(id, obj(db, counters).optInt(id) + 1);
    }

    private static String money(double v) {
        // Whole amounts have no decimals and others get two: 30.0 gives "30" and 12.5 gives
        // "12.50".
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String ts(long secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(secs * 1000));
    }

    private static String day(long secs) {
        return ts(secs).substring(0, 10);
    }
}
