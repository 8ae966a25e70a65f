/*
 * Wraps one HMOrderStatisticsParentData result; status and message start as empty strings rather
 * than null.
 */
package com.lormetia.hairmanager.bean;

public class HMOrderStatisticsAnalyze {
    
    public String message;
    public HMOrderStatisticsParentData result;
    public String status;
    
    public HMOrderStatisticsAnalyze(){
        this.status = "";
        this.message = "";
    }
}
