/*
 * Wraps a reply with status, message, credits, time_stamp and one HMModifyCustomData result, which
 * starts null.
 */
package com.lormetia.hairmanager.bean;

public class HMModifyCustomAnalyze {

    public int credits;
    public String message;
    public HMModifyCustomData result;
    public String status;
    public int time_stamp;
    
    public HMModifyCustomAnalyze(){
        credits = 0;
        time_stamp = 0;
    }
    
}
