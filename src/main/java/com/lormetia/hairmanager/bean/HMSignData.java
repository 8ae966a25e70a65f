/*
 * Check-in result: slogan, time, score as text and credits as an int.
 */
package com.lormetia.hairmanager.bean;

/**
 * 签到数据
 */

public class HMSignData {
    public String content;   // 广告slogon
    public long create_time;
    public String score;    // 增加的积分
    public int credits;   // 签到获得的积分
    public HMSignData()
    {

    }
}
