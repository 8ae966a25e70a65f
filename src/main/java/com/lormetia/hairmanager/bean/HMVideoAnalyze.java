/*
 * Video list response; status and message start empty and result starts null.
 */
package com.lormetia.hairmanager.bean;

/**
 *  请求视频列表
 */

public class HMVideoAnalyze {
    public String status = "";
    public String message = "";
    public HMVideoParentAnalyze result;
    public HMVideoAnalyze()
    {

    }
}
