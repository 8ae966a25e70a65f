/*
 * Wraps a reply with status, message, credits, time_stamp and a list of HMRequestCustom2Data,
 * which stays null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMRequestCustom2Analyze {
    public int credits;
    public String message;
    public ArrayList<HMRequestCustom2Data> result;
    public String status;
    public int time_stamp;
    
    public HMRequestCustom2Analyze(){
        credits = 0;
        time_stamp = 0;
    }
}
