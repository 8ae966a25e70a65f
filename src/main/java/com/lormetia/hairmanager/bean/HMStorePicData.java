/*
 * Picture source with its width and height.
 */
package com.lormetia.hairmanager.bean;

/**
 * 图像参数
 */

public class HMStorePicData {
    public int width;
    public int height;
    public String src;
    public HMStorePicData()
    {

    }
}
