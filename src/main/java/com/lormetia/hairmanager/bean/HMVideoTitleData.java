/*
 * One video tag with an id, a name and a click flag that starts false.
 */
package com.lormetia.hairmanager.bean;

/**
 * 视频标题
 */

public class HMVideoTitleData {
    public String id;   // 标签ID
    public String name;   // 标签名
    public boolean bSelect = false; // 被点击
    public HMVideoTitleData()
    {

    }
}
