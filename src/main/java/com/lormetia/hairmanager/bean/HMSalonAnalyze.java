/*
 * Response wrapper carrying status, message and shop details as its result.
 */
package com.lormetia.hairmanager.bean;

/**
 * 获取店铺信息解析数据
 */

public class HMSalonAnalyze {
    public String status;
    public String message;
    public HMSalonData result;
    public HMSalonAnalyze()
    {

    }
}
