package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 用户数据：登录、注册和修改资料时服务器返回的用户对象（HMLoginAnalyze.result），
 * 由 UserSessionManager 保存，并以 JSON 形式存入 "Account"。
 * Field names are the server's JSON keys.
 */
public class HMUserData {
    public String uid;              // 用户ID
    public String gid;              // 用户组ID
    public String avatar;           // 头像地址
    public String nick_name;        // 昵称
    public String mobile;           // 手机号
    public int gender;              // 性别，1 为男
    public String introduce;        // 个人介绍
    public String workplace;        // 工作单位
    public int province_id;         // 省份ID
    public int city_id;             // 城市ID
    public String address;          // 地址
    public String liansuo;          // 连锁名称
    public String mendian;          // 门店名称
    public String bind_nick_name;   // 绑定的店铺账号昵称
    public String bind_shop_name;   // 绑定的店铺名称
    public int is_bind;             // 是否绑定店铺
    public int credits;             // 积分
    public int fans;                // 粉丝数
    public int follows;             // 关注数
    public String mingpian_url;     // 名片地址
    public String qrcode;           // 二维码
    public String my_invite;        // 我的邀请码
    public String promote_id;       // 推广ID
    public int msg_push;            // 消息推送设置，0 为关闭通知
    public int is_videoview;        // 是否可看视频，1 为可看
    public int is_vip;              // 1 为VIP，2 为超级VIP
    /**
     * The three customer type names, index 0 to 2.
     */
    public ArrayList<String> customer_type = new ArrayList<String>();
    /**
     * Reminder settings. A fresh instance already holds one, so the remind getters of a session
     * that has not logged in read its defaults.
     */
    public HMRemindData remind = new HMRemindData();
}
