/*
 * Frame layout that shows one child at a time: the first child ever added starts visible and each
 * later one is hidden, and setDisplayedChild shows the child at an index and hides the rest.
 */
package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class JKViewSwitcher extends JKFrameLayout {
    private boolean keepInvisible = false;
    private int currentIndex = -1;
    public JKViewSwitcher(Context context) {
        super(context);
    }

    public JKViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Marks the first addView; removing children does not reset it, so a child added after
     * clearing stays hidden.
     */
    private boolean initialized = false;

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if(!initialized) {
            initialized = true;
            currentIndex = 0;
            child.setVisibility(View.VISIBLE);
        }else {
            child.setVisibility(View.GONE);
        }
    }

    public void setDisplayedChild(int index) {
        // An out-of-range index hides every child, yet it is still stored and returned by
        // getDisplayedChild.
        currentIndex = index;
        final int nChildCount = getChildCount();
        for (int i = 0; i < nChildCount; ++i) {
            if (i == index) {
                getChildAt(i).setVisibility(View.VISIBLE);
            }else {
                if(keepInvisible){
                    getChildAt(i).setVisibility(View.INVISIBLE);
                }else {
                    getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    public int getDisplayedChild() {
        return currentIndex;
    }
}
