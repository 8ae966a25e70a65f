/*
 * One wallet entry: creation time, amount as a float, remark, ids and type.
 */
package com.lormetia.hairmanager.bean;

public class HMWalletlData {
    public long create_time;
    public float money;
    public String remark;
    public String uid;
    public String id;
    public int type;

    public HMWalletlData()
    {

    }
}
