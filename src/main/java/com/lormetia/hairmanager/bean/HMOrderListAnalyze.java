/*
 * Wraps status and message around a list of HMBuyListData that the constructor creates empty, so
 * it is not null unless reassigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMOrderListAnalyze {
    public ArrayList<HMBuyListData> result;
    public String message;
    public String status;
    
    public HMOrderListAnalyze(){
        this.result = new ArrayList<HMBuyListData>();
    }
}
