/*
 * Holds one invited entry: avatar, mendian, nick_name and a long reg_time.
 */
package com.lormetia.hairmanager.bean;

public class HMInviteData {
    public String avatar;
    public String mendian;
    public String nick_name;
    public long reg_time;
}
