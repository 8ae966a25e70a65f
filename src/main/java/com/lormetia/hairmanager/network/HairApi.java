/*
 * Builds the HTTP requests, uploaders and one downloader that the app uses to talk to its servers,
 * with one static factory per server action. Most request methods create a fresh HttpRequest, pick
 * "post" or "get" and an endpoint, fill a JsonMap with an action name and parameters, URL-encode
 * the JSON into a vars form field, and attach the caller's callback. Parameters that identify the
 * user are mostly read from the UserSessionManager singleton while the object is being built, not
 * when it is sent. Upload builders carry the encoded vars in the URL query because the uploader is
 * configured only through a URL and files.
 */
package com.lormetia.hairmanager.network;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.callback.DownloadCallback;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.TransferListener;
import com.dalbeto.config.JKSystem;
import com.dalbeto.http.HttpDownloader;
import com.dalbeto.http.HttpRequest;
import com.dalbeto.http.HttpUploader;
import com.dalbeto.jpushim.JPushManager;
import com.dalbeto.json.JsonMap;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.bean.HMHairPackageData;
import com.lormetia.hairmanager.bean.HMModifyCustomData;
import com.lormetia.hairmanager.bean.HMModifyworkSend;
import com.lormetia.hairmanager.bean.HMOrderSendData;
import com.lormetia.hairmanager.bean.HMPriceGroupSend;
import com.lormetia.hairmanager.manager.UserSessionManager;

import java.util.ArrayList;

/**
 *
 * 服务器API请求类
 *
 */
public class HairApi {

    /**
     * Endpoint for the general user_* and zhuanye_* actions. It ends in "?", so callers that
     * append "&" + vars produce a query starting "?&version=v2&vars=", while callers that append
     * vars directly produce "?vars=" or "?version=v2&vars=".
     */
    public static String getApiUrl() {
        return "http://api.hairsalon.example/api/api.php?";
    }

    /**
     * Endpoint for the mft_* and table_* actions. Like getApiUrl it ends in "?", and
     * getPhotoCnList starts from it before possibly replacing it.
     */
    public static String getMftApiUrl() {
        return "http://api.hairsalon.example/api/api.mft.php?";
    }

    /**
     * Builds a zhuanye_list_get query. The "page" key is filled from hotFollow, and the page
     * argument chooses the filter: 1 adds hot=1, 2 adds is_follow=1 with the session uid, and any
     * other value adds neither. For example, hotFollow=3 and page=2 sends page "3", is_follow "1"
     * and s_uid.
     */
    public static HttpRequest getMajorList(HttpResultCallback listener, int hotFollow, int page, String search, String tag) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "zhuanye_list_get");
        json.putString("page", JKConvert.toString(hotFollow));
        json.putString("keyword", search);
        json.putString("search", tag);

        if (page == 1) json.putString("hot", "1");
        else if (page == 2) {
            json.putString("is_follow", "1");
            // The follow filter sends the viewer's uid with no isLoggedIn check, unlike
            // getMajorUserList, so whatever getUid returns at build time is sent.
            json.putString("s_uid", UserSessionManager.getInstance().getUid());
        }

        // The JSON is URL-encoded before it goes into the form body, so characters such as '&' or
        // '=' inside search text cannot split the form into extra fields.
        httpUp.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Builds zhuanye_user_list_get for one page. A type of 1 requests hot users, 2 requests
     * followed users, and any other value leaves both keys out, which gives the unfiltered list.
     */
    public static HttpRequest getMajorUserList(HttpResultCallback listener, int page, int type, String tag) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "zhuanye_user_list_get");
        json.putString("page", JKConvert.toString(page));

        if (type == 1) json.putString("hot", "1");
        else if (type == 2) json.putString("is_follow", "1");

        // s_uid is added only for a logged-in session, so anonymous callers get a request without
        // that key.
        if (UserSessionManager.getInstance().isLoggedIn())
            json.putString("s_uid", UserSessionManager.getInstance().getUid());

        httpUp.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);

        return httpUp;
    }

    /**
     * Requests the classes of several hair packages in one call by sending their IDs as a single
     * comma-joined string under "ids".
     */
    public static HttpRequest getHairPackageClasses(HttpResultCallback listener, ArrayList<HMHairPackageData> packs) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "hairsoft_list_class_get");
        StringBuilder stringBuilder = new StringBuilder();
        // The comma goes before every element except the first, so IDs 3, 7 and 9 become "3,7,9".
        // An empty list sends "", and a null list throws when size is called.
        for (int i = 0; i < packs.size(); i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(packs.get(i).getID());
        }
        json.putString("ids", stringBuilder.toString());

        httpUp.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Fetches one hair package's details. hairID is converted to text before it is stored as
     * pack_id.
     */
    public static HttpRequest getHairPackageInfo(HttpResultCallback listener, int hairID) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "hairsoft_list_info_get");
        json.putString("pack_id", JKConvert.toString(hairID));

        httpUp.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Builds the photo list query. A type of 2 requests the session user's starred photos and
     * needs s_uid. Any other type requests the general list and forwards the same number as
     * sort_type, so callers pick the sort order with this argument.
     */
    public static HttpRequest getPhotoCnList(HttpResultCallback listener, int type, int page, String search, String tag, boolean is_cn) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        if (type == 2) {
            json.putString("action", "mft_photo_cn_stars_get");
            json.putString("s_uid", UserSessionManager.getInstance().getUid());
        } else {
            // This second setUrl replaces the endpoint set above, so non-starred lists go to a
            // different host. The starred branch keeps getMftApiUrl.
            httpUp.setUrl("post", "http://api2.hairsalon.example/api/api.mft.php?");
            json.putString("action", "mft_photo_cn_list_get");
            json.putString("sort_type", JKConvert.toString(type));
        }
        json.putString("page", JKConvert.toString(page));
        json.putString("keyword", search);
        json.putString("search", tag);
        // The boolean is_cn is sent as "1" or "0" under has_design.
        json.putString("has_design", is_cn ? "1" : "0");

        // This body has no "version=v2&" prefix, unlike most getApiUrl actions. The prefix varies
        // from action to action, so keep each body as it is when editing a method.
        httpUp.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Uses the same branching and keys as getPhotoCnList, with two differences: the non-starred
     * branch uses the mft_photo_cn_list_get2 action and stays on getMftApiUrl, and a filter string
     * is added in both branches.
     */
    public static HttpRequest getPhotoCnListFiltered(HttpResultCallback listener, int type, int page, String search, String tag, boolean is_cn, String filter) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        if (type == 2) {
            json.putString("action", "mft_photo_cn_stars_get");
            json.putString("s_uid", UserSessionManager.getInstance().getUid());
        } else {
            json.putString("action", "mft_photo_cn_list_get2");
            json.putString("sort_type", JKConvert.toString(type));
        }
        json.putString("page", JKConvert.toString(page));
        json.putString("keyword", search);
        json.putString("search", tag);
        json.putString("has_design", is_cn ? "1" : "0");
        json.putString("filter", filter);

        httpUp.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Builds the login request. Username and password go inside the encoded JSON together with a
     * fixed account_type and the push registration ID, all in the POST body rather than the URL.
     */
    public static HttpRequest login(final HttpResultCallback listener, String username, String password) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_login_get");
        json.putString("username", username);
        json.putString("password", password);
        json.putString("account_type", "2001");
        // The registration ID is read from the JPushManager singleton at build time. If push
        // registration has not completed yet, whatever getRegistrationId returns at that moment is
        // sent.
        json.putString("jpush_id", JPushManager.getInstance().getRegistrationId());

        httpUp.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Deletes one of the session user's photos. photo_id is sent as sid, not as photoid as in the
     * other photo actions.
     */
    public static HttpRequest deleteUserPhoto(final HttpResultCallback listener, String photo_id) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "mft_photo_user_del");
        json.putString("s_uid", UserSessionManager.getInstance().getUid());
        json.putString("sid", photo_id);

        httpUp.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Stars or unstars a photo for the session user.
     */
    public static HttpRequest setPhotoStar(final HttpResultCallback listener, String photo_id, boolean star) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "mft_photo_cn_stars_set");
        json.putString("s_uid", UserSessionManager.getInstance().getUid());
        json.putString("photoid", photo_id);
        // The flag is inverted and sent as an integer: star=true sends del 0 (keep) and star=false
        // sends del 1 (remove).
        json.putInt("del", star ? 0 : 1);

        httpUp.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Sets only the URL and callback. No body or parameters are added here, so nothing about the
     * session user is sent.
     */
    public static HttpRequest requestFxszsUpdate(final HttpResultCallback listener) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", "http://www.partner-site.example/api/soft/UpdateFxszs");
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Pages through the mft_photo_cn_can_get results for one photo. page is converted to text.
     */
    public static HttpRequest getPhotoCanList(final HttpResultCallback listener, String photo_id, int page) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "mft_photo_cn_can_get");
        json.putString("photoid", photo_id);
        json.putString("page", JKConvert.toString(page));

        httpUp.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Fetches one page of a photo's comments. page and pageSize are both converted to text, and
     * this method supplies no default page size, so the caller must choose one.
     */
    public static HttpRequest getPhotoComments(final HttpResultCallback listener, String photo_id, int page, int pageSize) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "mft_photo_cn_comment_get");
        json.putString("photoid", photo_id);
        json.putString("page", JKConvert.toString(page));
        json.putString("pagesize", JKConvert.toString(pageSize));

        httpUp.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Posts a comment on a photo as the session user. parent_id places the comment under another
     * comment, and the integer star rating is sent as text.
     */
    public static HttpRequest setPhotoComment(final HttpResultCallback listener, String photo_id, String parent_id, String content, int star) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "mft_photo_cn_comment_set");
        json.putString("photoid", photo_id);
        json.putString("s_uid", UserSessionManager.getInstance().getUid());
        json.putString("parent_id", parent_id);
        json.putString("content", content);
        json.putString("star", JKConvert.toString(star));

        httpUp.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Votes on a comment as the session user. isAgree=true sends top=1 and false sends tread=1, so
     * each request carries exactly one of the two keys.
     */
    public static HttpRequest setCommentHits(final HttpResultCallback listener, String comment_id, boolean isAgree) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "mft_photo_cn_comment_hits_set");
        json.putString("comment_id", comment_id);
        json.putString("s_uid", UserSessionManager.getInstance().getUid());
        if (isAgree)
            json.putString("top", "1");
        else
            json.putString("tread", "1");

        httpUp.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Registers an account by mobile number. The username argument is sent as mobile, and code is
     * sent unchanged. Like login, it attaches the push registration ID read at build time, and it
     * uses a body without the "version=v2&" prefix.
     */
    public static HttpRequest registerByPhone(final HttpResultCallback listener, String username, String password, String code, String inviteCode) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_register_phone");
        json.putString("code", code);
        json.putString("mobile", username);
        json.putString("password", password);
        json.putString("invite_code", inviteCode);
        json.putString("jpush_id", JPushManager.getInstance().getRegistrationId());

        httpUp.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Builds an avatar upload for the session user. The file at the given local path is attached
     * under the form field "image", and the action parameters travel in the URL query.
     */
    public static HttpUploader uploadAvatar(TransferListener listener, String url) {
        JsonMap json = new JsonMap();
        json.putString("action", "avatar_save_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());

        String vars = "version=v2&vars=" + JKConvert.toURL(json.toJsonString());

        HttpUploader uploadHelper = new HttpUploader();
        // getApiUrl already ends in "?", so the resulting query reads "?&version=v2&vars=..."; the
        // empty first pair is part of the URL this method produces.
        uploadHelper.setUrl(getApiUrl() + "&" + vars);
        uploadHelper.setFile(listener, "image", url);
        return uploadHelper;
    }

    /**
     * Works like uploadAvatar but uses image_save_set and sends no uid, so the request parameters
     * do not tie the upload to the session user.
     */
    public static HttpUploader uploadImage(TransferListener listener, String url) {
        JsonMap json = new JsonMap();
        json.putString("action", "image_save_set");

        String vars = "version=v2&vars=" + JKConvert.toURL(json.toJsonString());

        HttpUploader uploadHelper = new HttpUploader();
        uploadHelper.setUrl(getApiUrl() + "&" + vars);
        uploadHelper.setFile(listener, "image", url);
        return uploadHelper;
    }

    /**
     * Requests the mapping for the Fx_CustomerInfo table for the session user, with dateline fixed
     * at "0".
     */
    public static HttpRequest getTableMapping(final HttpResultCallback listener) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "table_mapping_get");
        json.putString("s_uid", UserSessionManager.getInstance().getUid());
        json.putString("table_name", "Fx_CustomerInfo");
        json.putString("dateline", "0");

        httpUp.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        // The caller's listener is wrapped so it may be null. Both callbacks check it before
        // forwarding, and headers, response text and raw data pass through unchanged.
        httpUp.setListener(new HttpResultCallback() {
            @Override
            public void onSuccess(java.util.Map<String, String> headers, String response, byte[] data) {
                if (listener != null) {
                    listener.onSuccess(headers, response, data);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.onFailure(errorCode);
                }
            }
        });
        return httpUp;
    }

    /**
     * Serializes an already-filled HMModifyCustomData as the entire vars JSON. Nothing is added
     * here, not even an action or uid, so every key the server needs must be set on the bean
     * before the call.
     */
    public static HttpRequest modifyCustomer(final HttpResultCallback listener, HMModifyCustomData customData) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        String vars = JsonHelper.toJson(customData);

        httpUp.setBody("vars=" + JKConvert.toURL(vars));
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * Reuses the image_save_set vars but uploads to a separate host with a fixed query. That fixed
     * query already ends in "&", so the vars follow it directly. The file goes under the "image"
     * field.
     */
    public static HttpUploader uploadFace(TransferListener listener, String url) {
        JsonMap json = new JsonMap();
        json.putString("action", "image_save_set");

        String vars = "version=v2&vars=" + JKConvert.toURL(json.toJsonString());

        HttpUploader uploadHelper = new HttpUploader();
        uploadHelper.setUrl("http://docs.partner-site.example/face_detect/face.class.php?type=1&rand=&" + vars);
        uploadHelper.setFile(listener, "image", url);
        return uploadHelper;
    }


    /**
     * Lists the session user's own photos on the mft endpoint. sid and add_hair are fixed integers
     * 0, and is_cn is sent as show_needtocomplete "1" or "0".
     */
    public static HttpRequest getPhotoUserList(final HttpResultCallback listener, int page, String search, String tag, boolean is_cn) {
        HttpRequest httpUp = new HttpRequest();
        httpUp.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action",
                "mft_photo_user_list_get");
        json.putInt("sid", 0);
        json.putString("s_uid", UserSessionManager.getInstance().getUid());
        json.putInt("add_hair", 0);
        json.putString("page", JKConvert.toString(
                page));
        json.putString("keyword",
                search);
        json.putString(
                "search", tag);
        json.putString("show_needtocomplete", is_cn ? "1" : "0");

        httpUp.setBody(
                "vars=" + JKConvert.toURL(json.toJsonString()));
        httpUp.setListener(listener);
        return httpUp;
    }


    /**
     * Saves profile fields for the session user. Arguments map to keys by this code, not by their
     * names: google goes to introduce, tags to workplace, user_cn to liansuo and sms to mobile.
     * province and city are converted to text.
     */
    public static HttpRequest setUserInfo(final HttpResultCallback listener, String nickName, int province, int city, String gender, String
            google, String tags, String user_cn, String phone, String wechat, String sms) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_info_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("nick_name", nickName);
        json.putString("province_id", JKConvert.toString(province));
        json.putString("city_id", JKConvert.toString(city));
        // Any gender other than exactly "女" becomes "1", including an empty string. A null gender
        // throws NullPointerException because equals is called on it.
        json.putString("gender", gender.equals("女") ? "0" : "1");
        json.putString("workplace", tags);
        json.putString("introduce", google);
        json.putString("liansuo", user_cn);
        json.putString("mobile", sms);

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Changes the session user's password. The new password is sent as both newpassword and
     * confirm_password, so this method never compares two separate entries; any confirmation check
     * has to happen before the call.
     */
    public static HttpRequest setPassword(final HttpResultCallback listener, String oldPassword, String password) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_password_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("oldpassword", oldPassword);
        json.putString("newpassword", password);
        json.putString("confirm_password", password);

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Asks the server to send a verification code to phone. The integer type is forwarded as text
     * without interpretation.
     */
    public static HttpRequest getPhoneCode(final HttpResultCallback listener, String phone, int type) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_phone_code_get");
        json.putString("mobile", phone);
        json.putString("type", JKConvert.toString(type));

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends a phone number and the code the user entered so the server can check them. The request
     * carries no session uid, so it works before login.
     */
    public static HttpRequest checkPhoneCode(final HttpResultCallback listener, String phone, String code) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_phone_code_check");
        json.putString("mobile", phone);
        json.putString("code", code);

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Resets the password for a mobile number using a verification code. Like checkPhoneCode, it
     * uses no session data.
     */
    public static HttpRequest resetPassword(final HttpResultCallback listener, String username, String password, String code) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_password_reset");
        json.putString("mobile", username);
        json.putString("password", password);
        json.putString("code", code);

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Builds a photo-work upload. Before serializing, it writes the text arguments into
     * modifyworkSend, so the caller's object keeps these values after the call.
     */
    public static HttpUploader uploadPhotoWork(TransferListener listener, String workname, String describe, String keyCode, String keyword, String posterName, ArrayList<String> photos, ArrayList<String> photoDatas, HMModifyworkSend modifyworkSend) {
        // A null posterName leaves the bean's existing sid in place, so callers editing an
        // existing work can keep the sid they set earlier.
        if (posterName != null) {
            modifyworkSend.sid = posterName;
        }
        modifyworkSend.photo_name = workname;
        modifyworkSend.photo_intro = describe;
        modifyworkSend.perm_tips = keyCode;
        modifyworkSend.keyword = keyword;

        // Serialization must come after all field assignments. Moved earlier, the JSON would carry
        // the bean's previous values.
        String vars = "version=v2&vars=" + JKConvert.toURL(JsonHelper.toJson(modifyworkSend));

        HttpUploader uploadHelper = new HttpUploader();
        // Vars are appended directly to getMftApiUrl, giving "?version=v2&vars=...", with no extra
        // "&" as in uploadAvatar.
        uploadHelper.setUrl(getMftApiUrl() + vars);
        uploadHelper.setFiles(listener, photos, photoDatas);
        return uploadHelper;
    }

    /**
     * Applies the same field mapping and posterName rule as uploadPhotoWork and also changes the
     * caller's modifyworkSend, but sends no files. The whole payload goes as a GET whose query
     * holds the encoded bean.
     */
    public static HttpRequest updatePhotoWork(HttpResultCallback listener, String workname, String describe, String keyCode, String keyword, String posterName, HMModifyworkSend modifyworkSend) {

        if (posterName != null) {
            modifyworkSend.sid = posterName;
        }
        modifyworkSend.photo_name = workname;
        modifyworkSend.photo_intro = describe;
        modifyworkSend.perm_tips = keyCode;
        modifyworkSend.keyword = keyword;

        String vars = "version=v2&vars=" + JKConvert.toURL(JsonHelper.toJson(modifyworkSend));

        HttpRequest httpUp = new HttpRequest();
        // With "get", the encoded JSON is part of the URL itself, so long descriptions or keyword
        // lists produce a correspondingly long URL.
        httpUp.setUrl("get", getMftApiUrl() + vars);
        httpUp.setListener(listener);
        return httpUp;
    }

    /**
     * follow=true uses user_follow_set and false uses user_follow_del. Both uids come from the
     * arguments rather than the session, so the caller decides who follows whom.
     */
    public static HttpRequest setFollow(final HttpResultCallback listener, String followUid, String followedUid, boolean follow) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        if (follow)
            json.putString("action", "user_follow_set");
        else
            json.putString("action", "user_follow_del");
        json.putString("uid", followUid);
        json.putString("follow_uid", followedUid);

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests the user_my_center data for the session uid, sent as s_uid.
     */
    public static HttpRequest getMyCenter(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_my_center");
        json.putString("s_uid", UserSessionManager.getInstance().getUid());

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Lists shares. The sort_type argument is sent under uid. l_uid carries the viewer's uid only
     * when logged in, and keyword and search are passed through unchanged.
     */
    public static HttpRequest getSharesList(final HttpResultCallback listener, int page, int pageSize, String sort_type, String keyword, String search) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_shares_get");
        json.putString("page", JKConvert.toString(page));
        json.putString("pagesize", JKConvert.toString(pageSize));
        json.putString("uid", sort_type);
        json.putString("keyword", keyword);
        json.putString("search", search);
        if (UserSessionManager.getInstance().isLoggedIn())
            json.putString("l_uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * uid is always taken from getUid, and l_uid repeats the same value only for a logged-in
     * session. A logged-out call still sends uid, with whatever getUid returns then.
     */
    public static HttpRequest getMsgList(final HttpResultCallback listener, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_msg_list_get");
        json.putString("page", JKConvert.toString(page));
        json.putString("uid", UserSessionManager.getInstance().getUid());
        if (UserSessionManager.getInstance().isLoggedIn())
            json.putString("l_uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Lists the session user's rows of the Fx_PriceListClassNew table. deletePriceClass and the
     * save methods below change that same table.
     */
    public static HttpRequest getTableList(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "table_list_get");
        json.putString("s_uid", UserSessionManager.getInstance().getUid());
        json.putString("table_name", "Fx_PriceListClassNew");

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Deletes one price class by sending sql_action "del" with the row id as sid, using the
     * generic table_list_set action.
     */
    public static HttpRequest deletePriceClass(final HttpResultCallback listener, String class_id) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "table_list_set");
        json.putString("s_uid", UserSessionManager.getInstance().getUid());
        json.putString("table_name", "Fx_PriceListClassNew");
        json.putString("sid", class_id);
        json.putString("sql_action", "del");

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Adds or renames a price class through an HMPriceGroupSend bean. send.columns is dereferenced
     * directly, so it must already be non-null after construction or this throws.
     */
    public static HttpRequest savePriceClass(final HttpResultCallback listener, String name, String class_id, boolean isAdd) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getMftApiUrl());

        HMPriceGroupSend send = new HMPriceGroupSend();
        send.s_uid = UserSessionManager.getInstance().getUid();
        send.columns.ClassName = name;
        // For "add" no sid is set; for "update" sid names the row to change. Passing isAdd=true
        // with a real class_id therefore creates a new row and ignores class_id.
        if (isAdd) {
            send.sql_action = "add";
        } else {
            send.sql_action = "update";
            send.sid = class_id;
        }

        http.setBody("vars=" + JKConvert.toURL(JsonHelper.toJson(send)));
        http.setListener(listener);
        return http;
    }

    /**
     * Works like savePriceClass and also sets BasePrice and parentID on the columns, with the same
     * add/update and sid rule.
     */
    public static HttpRequest savePriceClassWithBase(final HttpResultCallback listener, String name, String base_price, String parent_id, String class_id, boolean isAdd) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getMftApiUrl());

        HMPriceGroupSend send = new HMPriceGroupSend();
        send.s_uid = UserSessionManager.getInstance().getUid();
        send.columns.ClassName = name;
        // base_price arrives as text and is converted with JKConvert.toInt, so "25" is stored as
        // the integer 25.
        send.columns.BasePrice = JKConvert.toInt(base_price);
        send.columns.parentID = parent_id;
        if (isAdd) {
            send.sql_action = "add";
        } else {
            send.sql_action = "update";
            send.sid = class_id;
        }

        http.setBody("vars=" + JKConvert.toURL(JsonHelper.toJson(send)));
        http.setListener(listener);
        return http;
    }

    /**
     * Lists activate codes with act "codelist". code_type and page go in through putInt, while
     * many other list methods convert page to text first.
     */
    public static HttpRequest getActivateCodeList(final HttpResultCallback listener, int page, int exchange_type) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_activate_list_get");
        json.putString("act", "codelist");
        json.putInt("code_type", exchange_type);
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putInt("page", page);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Fetches the session user's follow list. "all" is fixed at integer 1 and page is sent as
     * text.
     */
    public static HttpRequest getFollowList(final HttpResultCallback listener, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_follow_get");
        json.putString("page", JKConvert.toString(page));
        json.putInt("all", 1);
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Mirrors getFollowList for the fans list, with the same fixed all=1 and text page.
     */
    public static HttpRequest getFansList(final HttpResultCallback listener, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_fans_get");
        json.putString("page", JKConvert.toString(page));
        json.putInt("all", 1);
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Fetches one photo's details. uid is added only when logged in, so anonymous viewers send
     * just the photo id.
     */
    public static HttpRequest getPhotoDetail(final HttpResultCallback listener, String photo_id) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "mft_photo_detail_get");
        json.putString("photoid", photo_id);
        if (UserSessionManager.getInstance().isLoggedIn())
            json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Likes a photo with user_digg_set. This goes to the general endpoint, not the mft one used by
     * the other photo actions.
     */
    public static HttpRequest diggPhoto(final HttpResultCallback listener, String photo_id) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_digg_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("photoid", photo_id);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests user_my_hairman for the user named by share_uid. The viewer's own uid goes as s_uid
     * only when logged in.
     */
    public static HttpRequest getMyHairman(final HttpResultCallback listener, String share_uid) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_my_hairman");
        json.putString("uid", share_uid);
        if (UserSessionManager.getInstance().isLoggedIn())
            json.putString("s_uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Fetches messages between the session user and msg_tuid. miid is included only when msg_uid
     * is non-null, so a null msg_uid leaves that key out.
     */
    public static HttpRequest getMsg(final HttpResultCallback listener, String msg_uid, String msg_tuid) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_msg_get");
        if (msg_uid != null)
            json.putString("miid", msg_uid);
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("tuid", msg_tuid);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Reuses the user_info_set action to change only msg_push. push_open is sent as text and no
     * profile fields are included.
     */
    public static HttpRequest setMsgPush(final HttpResultCallback listener, int push_open) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_info_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("msg_push", JKConvert.toString(push_open));

        http.setBody("vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends msgName as the message text from the session user to the user whose uid is msg_id,
     * sent as tuid.
     */
    public static HttpRequest sendMsg(final HttpResultCallback listener, String msgName, String msg_id) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_msg_set");
        json.putString("message", msgName);
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("tuid", msg_id);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends in-app feedback. os is fixed as "android", uid is added only when logged in, and the
     * integer version code is converted to text.
     */
    public static HttpRequest submitComment(final HttpResultCallback listener, String comment) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "soft_comment_set");
        json.putString("content", comment);
        if (UserSessionManager.getInstance().isLoggedIn())
            json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("os", "android");
        json.putString("version", JKConvert.toString(JKSystem.GetVersionCode()));//this is code version

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests the session user's comments. onlyNew=true adds is_new=1; otherwise the key is left
     * out.
     */
    public static HttpRequest getMyComments(final HttpResultCallback listener, int page, boolean onlyNew) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_my_comment");
        json.putString("page", JKConvert.toString(page));
        if (onlyNew)
            json.putString("is_new", "1");
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Asks whether a mobile number is already registered. It uses no session data, so it can run
     * before login or registration.
     */
    public static HttpRequest checkPhoneRegistered(final HttpResultCallback listener, String phoneNum) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_phone_check");
        json.putString("mobile", phoneNum);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Fetches the user_found_get list. uid is added only for a logged-in session.
     */
    public static HttpRequest getFoundList(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_found_get");
        if (UserSessionManager.getInstance().isLoggedIn())
            json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of user_plaything_get, with no user data.
     */
    public static HttpRequest getPlaythingList(final HttpResultCallback listener, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_plaything_get");
        json.putString("page", JKConvert.toString(page));

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of the user_notice_get list, with no user data.
     */
    public static HttpRequest getNoticeList(final HttpResultCallback listener, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_notice_get");
        json.putString("page", JKConvert.toString(page));

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Clears messages for the session user. The index string is sent unchanged as mlid.
     */
    public static HttpRequest clearMsg(final HttpResultCallback listener, String index) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_msg_clear");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("mlid", index);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends the user_sign_set action for the session uid, with no other parameters.
     */
    public static HttpRequest signIn(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_sign_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends user_share_score for the session uid, with no other parameters.
     */
    public static HttpRequest shareScore(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_share_score");
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of the session user's user_score_get records.
     */
    public static HttpRequest getScoreList(final HttpResultCallback listener, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_score_get");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("page", JKConvert.toString(page));

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of user_topnews_get for a tag. uid is added only when logged in.
     */
    public static HttpRequest getTopNews(final HttpResultCallback listener, String tag, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_topnews_get");
        json.putString("tag", tag);
        if (UserSessionManager.getInstance().isLoggedIn())
            json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("page", JKConvert.toString(page));

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of the video list for a tag, with no user data.
     */
    public static HttpRequest getVideoList(final HttpResultCallback listener, String tag, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_video_list_get");
        json.putString("tag", tag);
        json.putString("page", JKConvert.toString(page));

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of the session user's invite list.
     */
    public static HttpRequest getInviteList(final HttpResultCallback listener, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_invite_get");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("page", JKConvert.toString(page));

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Fetches the session user's salon info from the mft endpoint, using the "version=v2&" body
     * prefix.
     */
    public static HttpRequest getSalonInfo(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "mft_salon_info_get");
        json.putString("s_uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Saves salon info. Arguments map to keys by this code: store_Name to shopname, store_Phone to
     * tel, store_businessHour to business_time, store_des to shop_interduce and url to photourl.
     * All are sent as strings.
     */
    public static HttpRequest setSalonInfo(final HttpResultCallback listener, String store_Name, String store_Address, String store_Phone, String store_businessHour, String store_des, String url) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getMftApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "mft_salon_info_set");
        json.putString("s_uid", UserSessionManager.getInstance().getUid());
        json.putString("shopname", store_Name);
        json.putString("address", store_Address);
        json.putString("tel", store_Phone);
        json.putString("business_time", store_businessHour);
        json.putString("shop_interduce", store_des);
        json.putString("photourl", url);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends user_is_videoview_set for the session uid.
     */
    public static HttpRequest setVideoViewed(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_is_videoview_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests the voucher overview. All voucher methods below share the user_voucher_list_get
     * action and differ only in the act key and its parameters.
     */
    public static HttpRequest getVoucherOverview(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_voucher_list_get");
        json.putString("act", "overview");
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends vouchers to another user by username. sendcount goes in through putInt as sendnum.
     */
    public static HttpRequest sendVoucherToUser(final HttpResultCallback listener, String username, final int sendcount) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_voucher_list_get");
        json.putString("act", "send_to_other");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("to_username", username);
        json.putInt("sendnum", sendcount);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends vouchers to a customer. customer_id goes as customerid, and sendcount goes in through
     * putInt as sendnum.
     */
    public static HttpRequest sendVoucherToCustomer(final HttpResultCallback listener, String customer_id, final int sendcount) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_voucher_list_get");
        json.putString("act", "send_to_customer");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("customerid", customer_id);
        json.putInt("sendnum", sendcount);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of the voucher send_record, with page sent through putInt.
     */
    public static HttpRequest getVoucherSendRecord(final HttpResultCallback listener, final int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_voucher_list_get");
        json.putString("act", "send_record");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putInt("page", page);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of the distributor_send_record, built the same way as
     * getVoucherSendRecord.
     */
    public static HttpRequest getDistributorSendRecord(final HttpResultCallback listener, final int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_voucher_list_get");
        json.putString("act", "distributor_send_record");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putInt("page", page);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Lists the accounts bound to the session user.
     */
    public static HttpRequest getBindList(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_bindlist_get");
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Binds another account to the session user by sending that account's username and password in
     * the encoded body.
     */
    public static HttpRequest setBind(final HttpResultCallback listener, String username, String password) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_bind_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("username", username);
        json.putString("password", password);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Saves reminder settings. The three booleans become "1" or "0" strings, the preact counts and
     * repeat days go in through putInt, and the time strings are passed unchanged.
     */
    public static HttpRequest setRemind(final HttpResultCallback listener, boolean birthday_open, int birthday_preact, String birthday_time, boolean remind_arrive_open, int remind_arrive_preact, String remind_arrive_time, int remind_arrive_repeatday, boolean remind_reserve_open) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_remind_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("birthday_open", birthday_open ? "1" : "0");
        json.putInt("birthday_preact", birthday_preact);
        json.putString("birthday_time", birthday_time);
        json.putString("remind_arrive_open", remind_arrive_open ? "1" : "0");
        json.putInt("remind_arrive_preact", remind_arrive_preact);
        json.putString("remind_arrive_time", remind_arrive_time);
        json.putInt("remind_arrive_repeatday", remind_arrive_repeatday);
        json.putString("remind_reserve_open", remind_reserve_open ? "1" : "0");

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }


    /**
     * Saves three customer type labels for the session user, sent unchanged as type_1 to type_3.
     */
    public static HttpRequest setCustomerType(final HttpResultCallback listener, String type_1, String type_2, String type_3) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_type_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("type_1", type_1);
        json.putString("type_2", type_2);
        json.putString("type_3", type_3);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Serializes the whole HMOrderSendData as vars without a "version=v2&" prefix. No action or
     * uid is added here, so the bean must already carry them.
     */
    public static HttpRequest submitOrder(final HttpResultCallback listener, HMOrderSendData sendData) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        String vars = JsonHelper.toJson(sendData);

        http.setBody("vars=" + JKConvert.toURL(vars));
        http.setListener(listener);
        return http;
    }

    /**
     * Builds an order upload. The serialized bean is appended directly to getApiUrl, giving
     * "?vars=...". fileParams is passed to setFiles before filePaths, so the two lists should be
     * kept aligned index by index.
     */
    public static HttpUploader uploadOrder(TransferListener listener, HMOrderSendData sendData, ArrayList<String> filePaths, ArrayList<String> fileParams) {
        String vars = JsonHelper.toJson(sendData);
        String vars2 = "vars=" + JKConvert.toURL(vars);

        HttpUploader uploadHelper = new HttpUploader();
        uploadHelper.setUrl(getApiUrl() + vars2);
        uploadHelper.setFiles(listener, fileParams, filePaths);
        return uploadHelper;
    }

    /**
     * Requests one page of a customer's consume records for the session user, with page sent
     * through putInt.
     */
    public static HttpRequest getCustomerConsume(final HttpResultCallback listener, String customer_id, final int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_consume_get");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("customer_id", customer_id);
        json.putInt("page", page);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends an activation code for user_vip_set on behalf of the session user.
     */
    public static HttpRequest activateVip(final HttpResultCallback listener, String code) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_vip_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("activate_code", code);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends user_trial_set for the session uid, with no other parameters.
     */
    public static HttpRequest setTrial(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_trial_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests the activate-code overview for exchange_type, using the same user_activate_list_get
     * action as the code list.
     */
    public static HttpRequest getActivateOverview(final HttpResultCallback listener, int exchange_type) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_activate_list_get");
        json.putString("act", "overview");
        json.putInt("code_type", exchange_type);
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of activate-code send records for exchange_type. page and code_type go in
     * through putInt.
     */
    public static HttpRequest getActivateSendRecord(final HttpResultCallback listener, final int page, int exchange_type) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_activate_list_get");
        json.putString("act", "send_record");
        json.putInt("code_type", exchange_type);
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putInt("page", page);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Fetches one video's details by id, with no user data.
     */
    public static HttpRequest getVideoDetail(final HttpResultCallback listener, String id) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_video_detail_get");
        json.putString("id", id);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Lists the session user's customer templates of one type.
     */
    public static HttpRequest getCustomerTemplates(final HttpResultCallback listener, int type) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_template_get");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putInt("type", type);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Adds a template with act "add". The same user_customer_template_set action also performs
     * deletes.
     */
    public static HttpRequest addCustomerTemplate(final HttpResultCallback listener, int type, String content) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_template_set");
        json.putString("act", "add");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putInt("type", type);
        json.putString("content", content);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Deletes a template by id with act "delete" on the same action used for adds.
     */
    public static HttpRequest deleteCustomerTemplate(final HttpResultCallback listener, String id) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_template_set");
        json.putString("act", "delete");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("id", id);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Queries consume records in a date range. The long millisecond times are turned into whole
     * seconds before sending.
     */
    public static HttpRequest getCustomerConsumeByDate(final HttpResultCallback listener, long dateFrom, long dateTo, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_consume_bydate_get");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("page", JKConvert.toString(page));
        // Dividing by 1000 truncates, so 1700000000999 ms becomes 1700000000 s. The int cast holds
        // values up to 2147483647 s; larger times wrap to negative numbers.
        json.putInt("date_from", (int) (dateFrom / 1000));
        json.putInt("date_to", (int) (dateTo / 1000));

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Saves a customer reservation. time is in milliseconds and is sent as whole seconds through
     * the same divide-and-cast used for date ranges.
     */
    public static HttpRequest reserveCustomer(final HttpResultCallback listener, String id, String customer_id, String item, long time, String des) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_reserve_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("customer_id", customer_id);
        json.putString("item", item);
        json.putInt("reserve_time", (int) (time / 1000));
        json.putString("remark", des);
        // id is added only when non-null, so passing null builds the request without it, and a
        // non-null id points the call at that record.
        if (id != null)
            json.putString("id", id);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of a customer's reservations, with page sent through putInt.
     */
    public static HttpRequest getCustomerReserve(final HttpResultCallback listener, String customer_id, int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_reserve_get");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("customer_id", customer_id);
        json.putInt("page", page);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Saves a text record. The argument named type is sent as customer_id, record_type goes in
     * through putInt as nType, and record_txt is sent as remark.
     */
    public static HttpRequest saveCustomerTxtRecord(final HttpResultCallback listener, String type, int record_type, String record_txt) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_txtrecord_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putInt("nType", record_type);
        json.putString("customer_id", type);
        json.putString("remark", record_txt);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests one page of a customer's text records, the read counterpart of
     * saveCustomerTxtRecord.
     */
    public static HttpRequest getCustomerTxtRecord(final HttpResultCallback listener, String customer_id, final int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_txtrecord_get");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("customer_id", customer_id);
        json.putInt("page", page);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }


    /**
     * Requests one page of money records. page is converted to text, while moneyType goes in
     * through putInt under type.
     */
    public static HttpRequest getMoney(final HttpResultCallback listener, int moneyType, final int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_money_get");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("page", JKConvert.toString(page));
        json.putInt("type", moneyType);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Checks a mobile number under the activate-code action with act "check_mobile". type is sent
     * as code_type.
     */
    public static HttpRequest checkMobileActivate(final HttpResultCallback listener, String mobile, int type) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_activate_list_get");
        json.putString("act", "check_mobile");
        json.putInt("code_type", type);
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("to_mobile", mobile);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Sends activate codes from the session user to another user. codenum is sent as text under
     * num, name as remark, uid as to_uid and mobile as to_mobile.
     */
    public static HttpRequest sendActivateCode(final HttpResultCallback listener, String codenum, String mobile, String uid, String name, int type) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_activate_list_get");
        json.putString("act", "send_activate_code");
        json.putInt("code_type", type);

        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("num", codenum);
        json.putString("remark", name);
        json.putString("to_uid", uid);
        json.putString("to_mobile", mobile);

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Uses a separate endpoint and plain form parameters via addParam instead of an encoded JSON
     * vars field.
     */
    public static HttpRequest getWikiList(final HttpResultCallback listener, String typeid, final int page) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", "http://api.hairsalon.example/api/api.wk_android_list.php?");

        http.addParam("typeid", typeid);
        // The server page index starts one lower than the caller's, so page 1 is sent as "0" and
        // page 3 as "2". A page of 0 sends "-1".
        http.addParam("page", JKConvert.toString(page - 1));

        http.setListener(listener);
        return http;
    }

    /**
     * Requests consume statistics for a period. type is sent as date_type, and from and to are
     * converted from milliseconds to whole seconds as in getCustomerConsumeByDate.
     */
    public static HttpRequest getCustomerStatistic(final HttpResultCallback listener, int type, long from, long to) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_statistic");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("act", "consume_record");
        json.putInt("date_type", type);
        json.putInt("date_from", (int) (from / 1000));
        json.putInt("date_to", (int) (to / 1000));

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Requests the customer_record statistics for the session user, with no date range.
     */
    public static HttpRequest getCustomerRecord(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_customer_statistic");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        json.putString("act", "customer_record");

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Builds an upload to a fixed URL that carries no vars and no session data. The file at path
     * goes under the "image" field.
     */
    public static HttpUploader getChinaHairImageUploader(TransferListener listener, String path) {
        HttpUploader uploadHelper = new HttpUploader();
        uploadHelper.setUrl("http://face.hairsalon.example/face.class.php?type=0");
        uploadHelper.setFile(listener, "image", path);
        return uploadHelper;
    }

    /**
     * Unlike the other builders, this calls download before returning, so the transfer is started
     * here rather than by the caller. Progress and status are forwarded to listener without null
     * checks, so listener must be non-null.
     */
    public static HttpDownloader getChinaHairImage(final DownloadCallback listener, HMChinaHairData sendData, final String max_name) {
        HttpDownloader http = new HttpDownloader();

        // The remote path is appended to a fixed base, so sendData and sendData.hair must both be
        // non-null or this line throws.
        http.setUrl("http://images.hairsalon.example/" + sendData.hair.url);
        http.download(new DownloadCallback() {
            @Override
            public void onProgress(int current, int total) {
                listener.onProgress(current, total);
            }

            @Override
            public void onStatus(int status) {
                listener.onStatus(status);
            }
        }, max_name + "/hair.jpg", false);
        return http;
    }

    /**
     * Fetches the session user's QR code data.
     */
    public static HttpRequest getQrcode(final HttpResultCallback listener) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_qrcode_get");
        json.putString("uid", UserSessionManager.getInstance().getUid());

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }

    /**
     * Uploads a QR code image. type 0 attaches the file under the form field "qrcode" and any
     * other value uses "dqrcode"; resetQrcode uses the same mapping, so the two must stay in step.
     */
    public static HttpUploader uploadQrcode(TransferListener listener, int type, String path) {
        JsonMap json = new JsonMap();
        json.putString("action", "user_qrcode_set");
        json.putString("uid", UserSessionManager.getInstance().getUid());

        String vars = "version=v2&vars=" + JKConvert.toURL(json.toJsonString());

        HttpUploader uploadHelper = new HttpUploader();
        // As with uploadAvatar, getApiUrl ends in "?", so the query begins "?&version=v2&vars=".
        uploadHelper.setUrl(getApiUrl() + "&" + vars);
        if (type == 0)
            uploadHelper.setFile(listener, "qrcode", path);
        else
            uploadHelper.setFile(listener, "dqrcode", path);
        return uploadHelper;
    }

    /**
     * Resets one QR code for the session user. type 0 sends "qrcode" and any other value sends
     * "dqrcode", matching the field names used by uploadQrcode.
     */
    public static HttpRequest resetQrcode(final HttpResultCallback listener, int type) {
        HttpRequest http = new HttpRequest();
        http.setUrl("post", getApiUrl());

        JsonMap json = new JsonMap();
        json.putString("action", "user_qrcode_reset");
        json.putString("uid", UserSessionManager.getInstance().getUid());
        if (type == 0)
            json.putString("type", "qrcode");
        else
            json.putString("type", "dqrcode");

        http.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));
        http.setListener(listener);
        return http;
    }
}
