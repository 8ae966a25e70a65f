/*
 * One study category with an id, a name and a selection flag that starts false.
 */
package com.lormetia.hairmanager.bean;

/**
 * 教学标题
 */

public class HMTeachTitleData {
    public String id;   // 分类ID
    public String typename;   // 分类名
    public boolean bSelect = false; // 被选中
    public HMTeachTitleData()
    {

    }
}
