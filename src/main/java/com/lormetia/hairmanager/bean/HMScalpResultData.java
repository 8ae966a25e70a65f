/*
 * Groups scalp and hair description items into two lists, both null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 头皮数据
 */

public class HMScalpResultData {


    public ArrayList<HMScalpDescriptionData> toupiRsts;  // 头皮支持的数据
    public ArrayList<HMScalpDescriptionData> hairRsts;   // 头发支持的数据
    public HMScalpResultData()
    {

    }
}
