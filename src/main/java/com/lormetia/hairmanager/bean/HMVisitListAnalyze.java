/*
 * Follow-up visit response whose result object is created at construction, so it starts non-null.
 */
package com.lormetia.hairmanager.bean;

/**
 * 回访记录解析
 */

public class HMVisitListAnalyze {
    public String status;
    public String message;
    public HMVisitListParentData result = new HMVisitListParentData();
    public HMVisitListAnalyze()
    {

    }
}
