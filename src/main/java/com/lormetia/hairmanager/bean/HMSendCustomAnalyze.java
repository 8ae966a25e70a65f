/*
 * Response wrapper with status, message and the send-customer result.
 */
package com.lormetia.hairmanager.bean;

/**
 * 发送客户解析
 */

public class HMSendCustomAnalyze {
    public String status;
    public String message;
    public HMSendCustomData result;

    public HMSendCustomAnalyze()
    {

    }
}
