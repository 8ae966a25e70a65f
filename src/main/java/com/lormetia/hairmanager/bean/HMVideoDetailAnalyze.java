/*
 * Video detail response whose result is a single video entry.
 */
package com.lormetia.hairmanager.bean;

/**
 *  请求视频详细
 */

public class HMVideoDetailAnalyze {
    public String status = "";
    public String message = "";
    public HMVideoListData result;
    public HMVideoDetailAnalyze()
    {

    }
}
