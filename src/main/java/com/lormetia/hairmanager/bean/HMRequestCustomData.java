/*
 * Result holding a reference time and the list of customer ids whose details changed.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 根据手机号查找用户信息(新接口)
 */

public class HMRequestCustomData {
    public String dateline;  // 参考时间
    public ArrayList<String> change_sids;  // 被修改过信息的用户id,没有获取到为0

    public HMRequestCustomData()
    {

    }
}
