/*
 * Plain user profile holder with identity and contact strings, location ids and names, salon and
 * shop details, social counters, coordinates, and lists of shared hair items and prices. A few
 * strings start empty and both lists start empty, so those are non-null on a fresh instance; the
 * other fields start null or 0.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMHairManData {
    public String uid = "";
    public String s_uid;
    public String mobile;
    public String password;
    public String user_name;
    public String avatar = "";
    public String nick_name = "";
    public int gender;
    public int province_id;
    public int city_id;
    public String province = "";
    public String city = "";
    public String introduce;
    public String liansuo;
    public String salon = "";
    public String mendian = "";
    public String address = "";
    public String workplace;
    public String news;
    public String chara;
    public String tel;
    public String holiday;
    public String shopinfo;
    public String qq_openid;
    public String sina_openid;
    public String salon_name;
    public String salon_photo_url;
    public int fans;
    public int follows;
    public int credits;
    public String config_color_title;
    public long last_time;
    public String reg_time;
    public int register_type;
    public int photos;
    public int a_count;
    public int shares;
    public int collects;
    public int follow = 0;            // 当前用户是否已经关注了我，0否，1是
    public ArrayList<HMShowHairData> share_list = new ArrayList<>();
    public ArrayList<HMUserPriceData> prices = new ArrayList<>();
    public String share_url = "";
    public int f_count;
    public String email;
    public String gid;
    public String otherservices;
    /**
     * lng and lat are primitive doubles, so an unset location reads as 0.0 rather than null.
     */
    public double lng;
    public double lat;
}
