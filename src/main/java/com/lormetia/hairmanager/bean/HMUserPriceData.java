/*
 * Price entry pairing a class name with a base price, both kept as strings.
 */
package com.lormetia.hairmanager.bean;

/**
 * 价格解析数据
 */

public class HMUserPriceData {
    public String ClassName;
    public String BasePrice;
    public HMUserPriceData()
    {

    }
}
