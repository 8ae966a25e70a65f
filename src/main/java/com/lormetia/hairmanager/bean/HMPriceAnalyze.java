/*
 * Wraps a reply with status, message, credits, time_stamp and a list of HMPriceData, which starts
 * null.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMPriceAnalyze {
    
    public int credits;
    public String message;
    public ArrayList<HMPriceData> result;
    public String status;
    public int time_stamp;

    public HMPriceAnalyze(){
        credits = 0;
        time_stamp = 0;
    }
}
