/*
 * One share option: icon resource id, label and share target.
 */
package com.lormetia.hairmanager.bean;

/**
 * 分享图标数据
 */

public class HMShareIconData {
    public int nResourceID;   // 资源ID
    public String tName;    // 名字
    public HMShareType hmstType;
}
