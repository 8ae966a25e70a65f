/*
 * A SwipeRefreshLayout that declines to intercept horizontal drags, so a horizontally scrolling
 * child keeps the gesture while vertical pulls can still start a refresh. Interception compares
 * the drag against the down point once 100 ms have passed. The refresh callback installed by both
 * constructors turns the spinner on and forwards to an optional RefreshListener, and
 * stopRefreshing turns the spinner off.
 */
package com.dalbeto.control;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalbeto.callback.RefreshListener;

public class JKPullToRefresh extends SwipeRefreshLayout {

    private long touchDownTime = 0; //手指按下的时间
    private float startX; //按下位置的X坐标
    private float startY; //按下位置的Y坐标
    /**
     * lastAction and isScrolling together remember that the current gesture was already judged
     * horizontal, so later moves skip the distance comparison.
     */
    private int lastAction = -1;
    private boolean isScrolling = false;

    public JKPullToRefresh(Context context) {
        super(context);
        initRefreshListener();
    }

    public JKPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefreshListener();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean isIntercept = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within 100 ms of the down event fall through to the parent logic; e.g. at
                // 150 ms with dx 30 and dy 10 the drag counts as horizontal and is not
                // intercepted.
                if (System.currentTimeMillis() - touchDownTime > 100) {
                    float endX = ev.getX();
                    float endY = ev.getY();
                    float distanceX = Math.abs(endX - startX);
                    float distanceY = Math.abs(endY - startY);
                    if (isScrolling && lastAction == MotionEvent.ACTION_MOVE) {
                        return false;
                    }
                    if (distanceX >= distanceY) {
                        isScrolling = true;
                        lastAction = MotionEvent.ACTION_MOVE;
                        return false;
                    }
                }
                break;
        }
        // Any event not returned early, including ACTION_DOWN, clears the horizontal flag, so each
        // new gesture is judged afresh.
        lastAction = action;
        isScrolling = false;

        isIntercept = super.onInterceptTouchEvent(ev);

        return isIntercept;
    }

    //设置下拉刷新回调
    RefreshListener refreshListener;

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    //停止刷新
    public void stopRefreshing() {
        setRefreshing(false);
    }

    //初始化刷新ui
    private void initRefreshListener() {
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setRefreshing(true);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

}
