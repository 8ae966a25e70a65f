/*
 * Holds one item's id, uid, type and content, all Strings.
 */
package com.lormetia.hairmanager.bean;

public class HMPlantData {
    public String content;
    public String id;
    public String type;
    public String uid;
}
