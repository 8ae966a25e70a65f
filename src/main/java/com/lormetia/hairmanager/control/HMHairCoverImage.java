/*
 * Image view that keeps its drawable's aspect ratio when exactly one side is WRAP_CONTENT. It
 * derives that side from the other side's spec size minus padding.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class HMHairCoverImage extends ImageView
{
	public HMHairCoverImage(Context context)
	{
		super(context);
	}

	public HMHairCoverImage(Context a_ctContext, AttributeSet a_attrsAttrs)
	{
		super(a_ctContext, a_attrsAttrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Needs a drawable already set. A drawable with no intrinsic size falls back to default
		// measuring.
		int iOrgW = getDrawable().getIntrinsicWidth();
		int iOrgH = getDrawable().getIntrinsicHeight();
		if (iOrgW <= 0 || iOrgH <= 0)
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		else {
			int width;
			int height;
			
			ViewGroup.LayoutParams lp = getLayoutParams();
			if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				// A 200x100 drawable with height spec 300 and no padding gives width 300*200/100 =
				// 600; integer division drops any fraction.
				int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
				int paddedBottom = hSpecSize - getPaddingTop() - getPaddingBottom();
				width = paddedBottom * iOrgW / iOrgH + getPaddingLeft() + getPaddingRight();
				height = hSpecSize;
			} else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
				int paddedRight = wSpecSize - getPaddingLeft() - getPaddingRight();
				width = wSpecSize;
				height = paddedRight * iOrgH / iOrgW + getPaddingTop() + getPaddingBottom();
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}
			

			setMeasuredDimension(width, height);
		}
	}
}
