package com.lormetia.hairmanager.bean;

/**
 * 视频列表数据
 */

public class HMVideoListData {
    public String id;            // 视频ID
    public String vinfo;         // 描述
    public String vsubject;      // 视频标题
    public String purl;          // 视频图片
    public String ad_img;        // 广告图片
    public String ad_url;        // 广告链接
    public String vurl;          // 视频路径
    public String yk_id;         // 优酷链接路径
    public String mp4_url;       // MP4地址
    public String sid;           // ID
    public int views = 0;        // 浏览次数
    /**
     * views and isvertical default to 0, so an unset video counts as horizontal with zero views.
     */
    public int isvertical = 0;   // 是否是纵向视频 0 否1是
    public HMVideoListData()
    {

    }
}
