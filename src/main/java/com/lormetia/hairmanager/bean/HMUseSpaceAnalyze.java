/*
 * Response wrapper whose result is a single hair-stylist entry.
 */
package com.lormetia.hairmanager.bean;

/**
 * 发现解析
 */

public class HMUseSpaceAnalyze {
    public String status;
    public String message;
    public HMHairManData result;
    public HMUseSpaceAnalyze()
    {

    }
}
