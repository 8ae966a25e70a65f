/*
 * Response wrapper for study material; status and message start empty and result starts null.
 */
package com.lormetia.hairmanager.bean;

/**
 * 数据分析
 */

public class HMTeachAnalyze {
    public String status = "";
    public String message = "";
    public HMTeachParentAnalyze result;
    public HMTeachAnalyze()
    {

    }
}
