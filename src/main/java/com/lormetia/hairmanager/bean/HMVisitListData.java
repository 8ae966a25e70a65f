/*
 * One follow-up visit record: ids, creation time, remark and an int type.
 */
package com.lormetia.hairmanager.bean;

/**
 * 回访记录数据
 */

public class HMVisitListData {
    public String id;
    public String create_time;
    public String customer_id;
    public String remark;
    public String uid;
    public int type ;
    public HMVisitListData()
    {
    }
}
