/*
 * Holds one item's id, title, intro, img, url and addtime, all Strings.
 */
package com.lormetia.hairmanager.bean;

public class HMPlayingData {
    public String addtime;
    public String id;
    public String img;
    public String intro;
    public String title;
    public String url;
}
