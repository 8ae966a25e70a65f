/*
 * Stand-in for org.taptwo.android.widget.ViewFlow (the android-viewflow library; no registry serves
 * it). The code only tests `v instanceof ViewFlow` (JKViewPager.canScroll) to leave horizontal
 * drags over a nested ViewFlow to it, so a plain ViewGroup with the view constructors is enough.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
