package com.lormetia.hairmanager.bean;

/**
 * 头皮对比项
 */

public class HMScalpDescriptionData {
    public String type;   // 类别
    /**
     * This is a plain holder, and every field starts null until assigned.
     */
    public String solution;   // 比例
    public String productUrl;   // 链接
    public String productDesc;   // 描述
    public String productImg;   // 图片资源
    public HMScalpDescriptionData()
    {

    }
}
