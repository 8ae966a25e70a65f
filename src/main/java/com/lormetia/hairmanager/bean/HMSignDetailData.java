/*
 * One day of check-in history: slogan, date and points earned.
 */
package com.lormetia.hairmanager.bean;

/**
 * 签到详细细节
 */

public class HMSignDetailData {
    public String content;  // 当日签到的广告语
    public long create_time; // 签到日期
    public String score; // 当日签到获得的积分
    public HMSignDetailData()
    {

    }
}
