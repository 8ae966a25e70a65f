/*
 * Response wrapper whose result list of card-number entries starts empty rather than null.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 发送钱包
 */

public class HMSendSerialAnalyze {
    public String status;
    public String message;
    public ArrayList<HMCardNumberData> result = new ArrayList<>();

    public HMSendSerialAnalyze()
    {

    }
}
