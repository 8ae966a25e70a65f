/*
 * Response wrapper with status, message and the check-in result.
 */
package com.lormetia.hairmanager.bean;

/**
 * 签到请求
 */

public class HMSignAnalyze {
    public String status;
    public String message;
    public HMSignData result;

    public HMSignAnalyze()
    {

    }
}
