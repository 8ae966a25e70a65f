/*
 * Shop details: name, phone, address, opening hours, introduction and a list of photo URLs.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 获取店铺信息
 */

public class HMSalonData {
    public String shopname; // 店铺名
    public String tel;   // 电话
    public String address;  // 地址
    public String business_time;   // 营业时间
    public String shop_interduce;  // 店铺介绍
    /**
     * Stays null until assigned, because no empty list is created.
     */
    public ArrayList<String> photourl;   // 图像数据
    public HMSalonData()
    {

    }
}
