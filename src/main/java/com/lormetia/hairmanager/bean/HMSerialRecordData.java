/*
 * One card-number gift record with creator, user, code, times and status.
 */
package com.lormetia.hairmanager.bean;

/**
 * 卡号赠送
 */

public class HMSerialRecordData {
    public String use_uid;
    public String id;
    public String create_uid;
    public String code;
    /**
     * create_time is a long while use_time is a string, so the two need different parsing and
     * display.
     */
    public long create_time;
    public String use_time;
    public String recordid_uid;
    public String uid;
    public int status;
    public boolean bShow = false;
    public HMSerialRecordData()
    {

    }
}
