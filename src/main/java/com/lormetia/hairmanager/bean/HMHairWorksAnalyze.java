/*
 * Holds a reply's status, message, credits, time_stamp and a result list of HMWorksHairData, which
 * stays null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMHairWorksAnalyze {
    public int credits;
    public String message;
    public ArrayList<HMWorksHairData> result;
    public String status;
    public int time_stamp;
    
    public HMHairWorksAnalyze(){
        credits = 0;
        time_stamp = 0;
    }
}
