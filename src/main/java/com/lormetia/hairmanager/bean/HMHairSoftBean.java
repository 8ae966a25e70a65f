/*
 * Hair template photo record whose fields, apart from id, sid and s_uid, are strings that start
 * empty rather than null, so a fresh instance can be read without null checks. Flags such as
 * allow_scale, rotation, spread and elite, and the x and y positions, are also strings, so any
 * comparison or arithmetic on them needs parsing first.
 */
package com.lormetia.hairmanager.bean;

public class HMHairSoftBean {
    /**
     * Has no initializer and, like sid and s_uid below, reads 0 until assigned.
     */
    public long id;
    public String photo_id = "";           // 照片id
    public String thumb = "";              // 头像
    public String url = "";                // 原图地址
    public String hair_url = "";           // 头发模板图地址
    public String wSize = "";
    public String hSize = "";
    public String bSize = "";
    public String keyword = "";
    public String updateTime = "";
    public String status = "";
    public String soft_id = "";            // 软件ID
    public String study_id = "";           // 学习ID
    public String highdyehair = "";        // 可染发色
    public String lowdyehair = "";         // 最低可染发色
    public String user_name = "";          // 用户名，可以当做是关联id
    public String description = "";        // 照片介绍
    public String allow_scale = "";        // 是否允许比例色号
    public String scale = "";              // 比例色号
    public String rotation = "";           // 是否可以旋转
    public String x = "";                  // 最后一次显示的x坐标
    public String y = "";                  // 最后一次显示的y坐标
    public String spread = "";             // 是否可以伸展
    public String store_url = "";          // 店铺链接
    public String elite = "";              // 是否设为精材
    public long sid = 0;
    public long s_uid = 0;
}
