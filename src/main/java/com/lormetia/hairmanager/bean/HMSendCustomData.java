/*
 * Result of sending a customer: a share URL, a record URL and card-number entries.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 发送客户返回值
 */

public class HMSendCustomData {
    public String share_url;

    public String record_url;
    public ArrayList<HMCardNumberData> code_list; // 会员卡号

    public HMSendCustomData()
    {

    }
}
