/*
 * Response wrapper whose result is a single exchange record, returned with status and message.
 */
package com.lormetia.hairmanager.bean;

/**
 * 发送赠送钱包
 */

public class HMSendFriendAnalyze {
    public String status;      // 请求的状态 比如是否成功
    public String message;      // 请求失败时返回的错误消息

    public HMExchangeRecordData result;

    public HMSendFriendAnalyze()
    {

    }
}
