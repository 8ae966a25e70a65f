/*
 * Response wrapper; status and message start empty and result starts null.
 */
package com.lormetia.hairmanager.bean;

/**
 * 置顶解析
 */

public class HMTopAnalyze {
    public String status = "";
    public String message = "";
    public HMTopParentAnalyze result;
    public HMTopAnalyze()
    {

    }
}
