/*
 * Response wrapper with a list of hair-stylist entries and a count that defaults to 0.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 发现分析器
 */

public class HMShowHairManAnalyze {
    public String status;
    public String message;
    public int count = 0;
    public ArrayList<HMHairManData> result;
    public HMShowHairManAnalyze()
    {

    }
}
