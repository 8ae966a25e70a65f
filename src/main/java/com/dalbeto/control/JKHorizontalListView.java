/*
 * Horizontal list that judges a touch once it has lasted over 100 ms. A mainly horizontal gesture
 * is claimed by the list, and ancestors are told not to intercept it. A mainly vertical one is
 * locked and left unconsumed, so an enclosing view can handle it. Events are fed to the parent
 * class's interception logic rather than to its onTouchEvent.
 */
package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.trinea.android.common.view.HorizontalListView;

/**
 * 横向List控件，横向滑动时阻止父控件拦截触摸事件
 * @category  com.dalbeto
 */
public class JKHorizontalListView extends HorizontalListView {
    /**
     * Set on ACTION_DOWN; the 100 ms test on each move measures from here.
     */
    private long downTime = 0;
    private float downX;
    private float downY;

    /**
     * Together with touchMode, marks a gesture already judged vertical. Any event that reaches the
     * end of onTouchEvent clears both, so the lock lasts until the next down, up or cancel.
     */
    private int touchMode = -1;
    private boolean gestureLocked = false;

    // 忽略选中项设置
    @Override
    public void setSelection(int position) {}

    public JKHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean result = false;

        switch ( ev.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // 间隔时间大于100ms 锁定Item触摸手势
                if( System.currentTimeMillis() - downTime > 100 ) {
                    float moveX = ev.getX();
                    float moveY = ev.getY();

                    float xDiff = Math.abs(moveX - downX);
                    float yDiff = Math.abs(moveY - downY);

                    if( gestureLocked && touchMode == MotionEvent.ACTION_MOVE ) {
                        return result;
                    }
                    // Example: 40 px across and 10 px down after 150 ms counts as horizontal, so
                    // the list takes the event and ancestors cannot steal the rest of the gesture.
                    if( xDiff > yDiff ) {
                        super.onInterceptTouchEvent(ev);
                        requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    else {
                        // Returning false leaves the move unconsumed; later moves hit the early
                        // return above without reaching the reset at the end.
                        gestureLocked = true;
                        touchMode = MotionEvent.ACTION_MOVE;
                        return result;
                    }
                }
                break;
            default:
                break;
        }
        touchMode = ev.getAction();
        gestureLocked = false;
        result = super.onInterceptTouchEvent(ev);
        return result;
    }
}
