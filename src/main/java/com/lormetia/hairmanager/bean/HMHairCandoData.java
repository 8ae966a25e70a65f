/*
 * Plain holder of a user's uid, avatar, user name and nick name strings, all null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMHairCandoData {
    public String uid;
    public String avatar;
    public String user_name;
    public String nick_name;
}
