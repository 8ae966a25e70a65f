/*
 * Holds one price entry as public fields, mostly Strings, with the ints IsDelete, MinPrice and
 * service_enum; entries nest through child.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMPriceData {
    public String BasePrice;
    public String ClassID;
    public String ClassName;
    public ArrayList<HMPriceData> child;
    public String Description;
    public String DiscoutImg;
    public String DiscoutPrice;
    public String ID;
    public int IsDelete;
    public int MinPrice;
    public String ParentID;
    public String PhotoUrl;
    public String Sort;
    public String end_time;
    public String head_url;
    public String s_uid;
    public int service_enum;
    public String sid;
    public String time_stamp;

    /**
     * Creating child empty gives a leaf entry an empty list, so recursive walks can loop over
     * child without a null check.
     */
    public HMPriceData() {
        this.child = new ArrayList<HMPriceData>();
    }
}
