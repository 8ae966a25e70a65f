/*
 * Image view whose height can follow its width. Once heightRatio is above zero, measuring sets the
 * height to the width times the ratio. setHeightRatio asks for a new layout only when the value
 * actually changes.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalbeto.control.JKImageView;

public class HMStaggeredImageView extends JKImageView
{
    /**
     * Starts at 0, so measuring falls back to the base class until a positive ratio is set.
     * Negative values fall back the same way.
     */
    private double heightRatio;

    public HMStaggeredImageView(Context context)
    {super(context);}

    public HMStaggeredImageView(Context context, AttributeSet attrs)
    {super(context, attrs);}

    public HMStaggeredImageView(Context context, AttributeSet attrs, int defStyle)
    {super(context, attrs, defStyle);}

    /** 设置高度比例*/
    public void setHeightRatio(double ratio)
    {
        if (ratio != heightRatio)
        {
            heightRatio = ratio;
            requestLayout();
        }
    }

    /** 获取当前的高度比例*/
    public double getHeightRatio()
    {return heightRatio;}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // 比例大于0时,按宽度和比例计算高度
        if (heightRatio> 0.0)
        {
            // The height spec is ignored here. For example, a width of 300 with ratio 1.5 gives
            // 450, and with ratio 0.333 gives 99, since the cast truncates.
            int widthSize= View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize=(int)(widthSize*heightRatio);
            setMeasuredDimension(widthSize, heightSize);
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
