/*
 * Plain holder of one video entry's id, image, title, message and url strings, all null until
 * assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMFoundVideoData {
    public String tID;
    public String tImage;
    public String tTitle;
    public String tMessage;
    public String tUrl;
}
