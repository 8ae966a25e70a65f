/*
 * Owner of a card number: a nickname that defaults to empty, and a uid.
 */
package com.lormetia.hairmanager.bean;

/**
 * 发送卡号所属
 */

public class HMSendSerialAccountParentData {
    public String nick_name = "";
    public String uid;
    public HMSendSerialAccountParentData()
    {

    }
}
