/*
 * Response wrapper with status, message, a change-list result, and credits and a time stamp that
 * default to 0.
 */
package com.lormetia.hairmanager.bean;

/**
 * 根据手机号查找用户信息(新接口)
 */

public class HMRequestCustomAnalyze {
    public HMRequestCustomData result;
    public String status;
    public String message;
    public int credits = 0;
    public int time_stamp = 0;

    public HMRequestCustomAnalyze()
    {

    }
}
