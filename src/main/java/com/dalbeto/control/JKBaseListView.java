/*
 * Watches every touch in dispatchTouchEvent before the list handles it, so the list scrolls as
 * usual while the same gesture drives the header and footer. Downward moves at the top feed
 * pullHeader, a small state machine that reveals the header by changing its top padding. Lifting
 * the finger either starts a refresh or collapses the header, and an upward swipe with the footer
 * in view starts a load. setFooterState ends both, and until then a refresh blocks loads and a
 * load blocks further loads.
 */
package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalbeto.callback.RefreshListener;

/**
 * JKBaseListView控件
 * 带下拉刷新列表头和上拉加载列表脚的ListView基类。
 * 子类在a(LayoutInflater)/b(LayoutInflater)中填充列表头/列表脚（返回null表示没有），并用
 * a(boolean)/a(boolean,int)开关它们；列表头状态变化时调用a()~e()，列表脚状态变化时调用f()~h()。
 * 下拉刷新和上拉加载通知RefreshListener，加载结束由setFooterState收尾。
 */
public abstract class JKBaseListView extends ListView {

    // 列表头状态
    private static final int HEADER_DONE = 0;       // 隐藏
    private static final int HEADER_PULL = 1;       // 下拉中，未到刷新距离
    private static final int HEADER_RELEASE = 2;    // 已过刷新距离，松开即刷新
    private static final int HEADER_REFRESHING = 3; // 刷新中
    // 手指移动距离与列表头露出距离之比
    private static final int PULL_RATIO = 3;
    // 列表脚模式：0 固定列表脚（点击通知onLoadMore），1 上拉加载更多
    private static final int FOOTER_LOAD_MORE = 1;

    private boolean headerEnabled = true;
    private boolean footerEnabled = true;
    private int footerMode = FOOTER_LOAD_MORE;

    private LinearLayout headerView;
    /**
     * The header's natural height: a top padding of -headerHeight hides it fully, and 0 shows it
     * at rest.
     */
    private int headerHeight;
    private int headerState = HEADER_DONE;

    private LinearLayout footerView;
    private LinearLayout footerBox; // 包住列表脚，列表脚隐藏时高度为0
    private boolean footerLoading = false;
    private boolean noMore = false;

    /**
     * downY is where the gesture began and is used to detect an upward swipe; startY is the anchor
     * the pull distance is measured from.
     */
    private float downY;
    private float startY;
    private boolean tracking = false; // 列表在顶部，手指移动可拉出列表头
    private int touchSlop;

    private RefreshListener refreshListener;

    public JKBaseListView(Context context) {
        super(context);
        init(context);
    }

    public JKBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //----------------- 子类填充列表头/列表脚 -----------------

    /** 填充列表头，返回null表示没有列表头 */
    protected abstract LinearLayout a(LayoutInflater inflater);

    /** 填充列表脚，返回null表示没有列表脚 */
    protected abstract LinearLayout b(LayoutInflater inflater);

    /** 列表头：开始下拉 */
    protected abstract void a();

    /** 列表头：从松开即刷新退回下拉中 */
    protected abstract void b();

    /** 列表头：已过刷新距离，松开即刷新 */
    protected abstract void c();

    /** 列表头：刷新中 */
    protected abstract void d();

    /** 列表头：刷新结束或下拉取消，列表头收起 */
    protected abstract void e();

    /** 列表脚：上拉加载提示 */
    protected abstract void f();

    /** 列表脚：加载中 */
    protected abstract void g();

    /** 列表脚：加载结束 */
    protected abstract void h();

    /** 开关列表头，在a(LayoutInflater)中调用 */
    protected void a(boolean enabled) {
        headerEnabled = enabled;
    }

    /** 开关列表脚并设置其模式（0 固定，1 上拉加载更多），在b(LayoutInflater)中调用 */
    protected void a(boolean enabled, int mode) {
        footerEnabled = enabled;
        footerMode = mode;
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater inflater = LayoutInflater.from(context);

        headerView = a(inflater);
        // Checked after a(LayoutInflater) returns, so a(false) must be called inside it to take
        // effect; the flags are read only here.
        if (!headerEnabled) {
            headerView = null;
        }
        if (headerView != null) {
            // Measuring unconstrained gives the header's natural height before any layout pass,
            // and the padding offsets below rely on it.
            headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight = headerView.getMeasuredHeight();
            // Starts hidden: a top padding equal to minus its height leaves the header taking no
            // space.
            setHeaderTop(-headerHeight);
            addHeaderView(headerView, null, false);
        }

        footerView = b(inflater);
        if (footerEnabled && footerView != null) {
            // The wrapper lets setFooterState hide the footer by making footerView GONE, which
            // collapses the wrapper to zero height while it stays in the list.
            footerBox = new LinearLayout(context);
            footerBox.addView(footerView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            addFooterView(footerBox, null, false);
            // In load-more mode the subclass shows its pull-up hint at once. In fixed mode loading
            // starts only by tapping, so footerLoading is never set and setFooterState never calls
            // h().
            if (footerMode == FOOTER_LOAD_MORE) {
                f();
            } else {
                footerBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (refreshListener != null) {
                            refreshListener.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    //----------------- 对外接口 -----------------

    /** 设置下拉刷新(onRefresh)和上拉加载(onLoadMore)的监听 */
    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * 结束刷新/加载：收起正在刷新的列表头，结束列表脚的加载。
     *
     * @param noMore     true 没有更多数据，隐藏列表脚，不再上拉加载
     * @param scrollBack true 这次没有带来整页新数据，列表退回，把露出的列表脚移出视野
     */
    public void setFooterState(boolean noMore, boolean scrollBack) {
        if (headerState == HEADER_REFRESHING) {
            headerState = HEADER_DONE;
            setHeaderTop(-headerHeight);
            e();
        }
        if (footerLoading) {
            footerLoading = false;
            h();
        }
        // Stored even without a footer; pullUpFooter reads it to refuse further loads.
        this.noMore = noMore;
        if (footerBox != null) {
            footerView.setVisibility(noMore ? GONE : VISIBLE);
            // Applies only when the footer is the last visible row; for example, a 120 px wrapper
            // gives smoothScrollBy(-120, 300), moving the footer back out of view.
            if (scrollBack && !noMore && getLastVisiblePosition() == getCount() - 1) {
                smoothScrollBy(-footerBox.getHeight(), 300);
            }
        }
    }

    //----------------- 手势 -----------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startY = downY;
                // startY begins at the touch point, so a pull that starts at the top is measured
                // from there.
                tracking = isAtTop();
                break;
            case MotionEvent.ACTION_MOVE:
                // The header is pulled only from the top of the list; the pull is measured from
                // where the finger was when the top was reached.
                if (headerState == HEADER_DONE && !isAtTop()) {
                    tracking = false;
                } else if (!tracking) {
                    tracking = true;
                    startY = ev.getY();
                }
                // Example: with headerHeight 60, a finger 240 px below startY gives offset 80,
                // enough for HEADER_RELEASE. While the header is shown, tracking stays on even if
                // the list is not at its top.
                if (tracking) {
                    pullHeader((int) ((ev.getY() - startY) / PULL_RATIO));
                }
                break;
            case MotionEvent.ACTION_UP:
                // Runs before the swipe check, so a refresh started here makes pullUpFooter refuse
                // a load in the same gesture.
                releaseHeader(true);
                // Upward travel from the down point beyond the slop counts as a pull-up; with slop
                // 16, going from y 900 to 850 (50 px) qualifies.
                if (downY - ev.getY() > touchSlop) {
                    pullUpFooter();
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never starts a refresh; a pulled header just collapses.
                releaseHeader(false);
                tracking = false;
                break;
        }
        // Always passed on, so the list itself still scrolls and handles clicks.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        // An empty list counts as at the top; otherwise the first row must not be scrolled above
        // the top padding.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private void pullHeader(int offset) {
        // Without a header the state never leaves HEADER_DONE, so every other setHeaderTop call
        // has a header. During a refresh, moves leave the header fixed at top 0.
        if (headerView == null || headerState == HEADER_REFRESHING) {
            return;
        }
        switch (headerState) {
            case HEADER_DONE:
                // From hidden, one move only reaches HEADER_PULL; HEADER_RELEASE needs a later
                // move.
                if (offset > 0) {
                    headerState = HEADER_PULL;
                    a();
                }
                break;
            case HEADER_PULL:
                if (offset >= headerHeight) {
                    headerState = HEADER_RELEASE;
                    c();
                } else if (offset <= 0) {
                    headerState = HEADER_DONE;
                    e();
                }
                break;
            case HEADER_RELEASE:
                if (offset <= 0) {
                    headerState = HEADER_DONE;
                    e();
                } else if (offset < headerHeight) {
                    headerState = HEADER_PULL;
                    b();
                }
                break;
        }
        // Shows offset pixels of header: offset 20 with headerHeight 60 gives padding -40. Past
        // the threshold the padding turns positive and the header stretches with space above.
        setHeaderTop(headerState == HEADER_DONE ? -headerHeight : offset - headerHeight);
    }

    /** 手指离开：已过刷新距离且refresh为true时开始刷新，否则收起列表头 */
    private void releaseHeader(boolean refresh) {
        // Pins the header fully open (padding 0) while refreshing; it stays there until
        // setFooterState.
        if (headerState == HEADER_RELEASE && refresh) {
            headerState = HEADER_REFRESHING;
            setHeaderTop(0);
            d();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (headerState == HEADER_PULL || headerState == HEADER_RELEASE) {
            headerState = HEADER_DONE;
            setHeaderTop(-headerHeight);
            e();
        }
    }

    /** 上拉：列表脚在视野内时开始加载更多 */
    private void pullUpFooter() {
        // A fixed-mode footer, a running load or refresh, or noMore each block loading.
        if (footerBox == null || footerMode != FOOTER_LOAD_MORE || footerLoading || noMore
                || headerState == HEADER_REFRESHING) {
            return;
        }
        // getCount includes header and footer rows, so this means the footer row is in view.
        if (getLastVisiblePosition() == getCount() - 1) {
            footerLoading = true;
            g();
            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }
        }
    }

    private void setHeaderTop(int top) {
        headerView.setPadding(headerView.getPaddingLeft(), top, headerView.getPaddingRight(),
                headerView.getPaddingBottom());
    }
}
