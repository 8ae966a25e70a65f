/*
 * Holds one item's id, title, intro and url, plus a long addtime.
 */
package com.lormetia.hairmanager.bean;

public class HMHornData {
    public long addtime;
    public String id;
    public String intro;
    public String title;
    public String url;
}
