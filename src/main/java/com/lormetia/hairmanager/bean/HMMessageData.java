/*
 * Holds one message entry as thirteen public fields, all Strings except the int num; nothing is
 * preset, so the Strings start null.
 */
package com.lormetia.hairmanager.bean;

public class HMMessageData {
    public String avatar;
    public String f_gid;
    public String f_nick_name;
    public String f_user_name;
    public String fuid;
    public String message;
    public String mlid;
    public int num;
    public String t_gid;
    public String t_nick_name;
    public String t_user_name;
    public String time;
    public String tuid;
}
