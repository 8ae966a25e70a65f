/*
 * Upload result holding a source path and an images string.
 */
package com.lormetia.hairmanager.bean;

/**
 * 上传文件
 */

public class HMUploadData {
    public String src;
    public String imgs;
    public HMUploadData()
    {

    }
}
