/*
 * Holds a single nick_name String, null until set.
 */
package com.lormetia.hairmanager.bean;

public class HMReplayData {
    public String nick_name;
}
