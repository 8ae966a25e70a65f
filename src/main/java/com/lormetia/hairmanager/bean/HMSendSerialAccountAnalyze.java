/*
 * Response wrapper whose result names the account that owns a card number.
 */
package com.lormetia.hairmanager.bean;

/**
 * 发送卡号所属解析
 */

public class HMSendSerialAccountAnalyze {
    public String status;
    public String message;
    public HMSendSerialAccountParentData result;

    public HMSendSerialAccountAnalyze()
    {

    }
}
