/*
 * Response wrapper whose result holds check-in history and today's flag.
 */
package com.lormetia.hairmanager.bean;

/**
 * 签到详细解析
 */

public class HMSignDetailAnalyze {
    public String status;
    public String message;
    public HMSignParentData result;

    public HMSignDetailAnalyze()
    {

    }
}
