/*
 * Check-in history list, starting empty, plus an int flag for today's check-in.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 签到父节点
 */

public class HMSignParentData {
    public ArrayList<HMSignDetailData> list = new ArrayList<>(); // 签到记录
    public int is_sign;  // 今日是否已经签到
    public HMSignParentData()
    {

    }
}
