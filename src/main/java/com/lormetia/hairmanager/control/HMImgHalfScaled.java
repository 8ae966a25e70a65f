/*
 * Measures an ImageView so that a wrap_content side comes from the other side's measure-spec size.
 * Padding is left out of the ratio and added back afterwards. When both sides wrap or neither
 * does, normal ImageView measuring applies.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class HMImgHalfScaled extends ImageView {
    public HMImgHalfScaled(Context context) {
        super(context);
    }

    public HMImgHalfScaled(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps an 824:1218 aspect ratio for whichever side is wrap_content
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            final int height = MeasureSpec.getSize(heightMeasureSpec);
            final int wdest = height - getPaddingTop() - getPaddingBottom();
            // Example: height 1228 with 5 px top and bottom padding gives content 1218, so the
            // width is 824 plus horizontal padding; integer division truncates.
            final int width = wdest * 824 / 1218 + getPaddingLeft() + getPaddingRight();
            System.out.println("---wdest:" + width + ",hDest:" + height);
            setMeasuredDimension(width, height);
        } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 412 with no padding gives 412 * 1218 / 824 = 609.
            final int hDest = (width - getPaddingLeft() - getPaddingRight()) * 1218 / 824 + getPaddingTop() + getPaddingBottom();
            System.out.println("---wdest:" + width + ",hDest:" + hDest);
            setMeasuredDimension(width, hDest);
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
