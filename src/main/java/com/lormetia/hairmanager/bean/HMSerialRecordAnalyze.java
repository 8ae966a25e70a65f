/*
 * Response wrapper holding status, message and a card-gift record result.
 */
package com.lormetia.hairmanager.bean;

/**
 * 卡号赠送解析
 */

public class HMSerialRecordAnalyze {
    public String status;
    public String message;
    public HMSerialRecordParentData result;

    public HMSerialRecordAnalyze()
    {

    }
}
