package com.dalbeto.control;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Installed into JKViewPager by reflection. It reads pager.scrollDuration at each startScroll, so
 * changing that field affects the next page animation.
 */
class PagerScroller extends Scroller {

    final JKViewPager pager;

    public PagerScroller(JKViewPager _pager, Context context,
                         Interpolator interpolator) {
        super(context, interpolator);
        pager = _pager;
    }

    /*
     * Ignores the requested duration and uses the pager's scroll duration
     * @see android.widget.Scroller#startScroll(int, int, int, int, int)
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, pager.scrollDuration);
    }

}
