/*
 * Holds four int fields, hl, rf, tf and xjc, all zero until set.
 */
package com.lormetia.hairmanager.bean;

public class HMPriceInfoData {

    public int hl;
    public int rf;
    public int tf;
    public int xjc;
}
