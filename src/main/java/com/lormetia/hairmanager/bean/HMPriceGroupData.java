/*
 * Holds a group's ClassName, int BasePrice and parentID; parentID starts empty rather than null,
 * and BasePrice starts at zero.
 */
package com.lormetia.hairmanager.bean;

public class HMPriceGroupData {
    public int BasePrice;
    public String ClassName;
    public String parentID;
    
    public HMPriceGroupData() {
        this.parentID = "";
        this.BasePrice = 0;
    }
}
