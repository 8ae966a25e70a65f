/*
 * Four edge values for a scaled area, all set together by the only constructor.
 */
package com.lormetia.hairmanager.bean;

/**
 * 缩放区域大小
 */

public class HMScaleData {
    public int nTop = 0;
    public int nBottom = 0;
    public int nLeft = 0;
    public int nRight = 0;

    /**
     * Argument order is top, bottom, left, right, not the clockwise top, right, bottom, left.
     */
    public HMScaleData(int nTop, int nBottom, int nLeft, int nRight)
    {
        this.nTop = nTop;
        this.nBottom = nBottom;
        this.nLeft = nLeft;
        this.nRight = nRight;
    }
}
