/*
 * Response wrapper with status, message and the upload result.
 */
package com.lormetia.hairmanager.bean;

/**
 * 上传解析
 */

public class HMUploadAnalyze {
    public String status;
    public String message;
    public HMUploadData result;

    public HMUploadAnalyze()
    {

    }
}
