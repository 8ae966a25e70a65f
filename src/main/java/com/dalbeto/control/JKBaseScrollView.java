/*
 * Wraps all content in one vertical LinearLayout that holds an optional pull-down header above the
 * content and an optional load-more footer below it, so the ScrollView keeps a single direct
 * child. Every touch goes through dispatchTouchEvent, which notes where the finger was when the
 * top or bottom edge was reached and turns a third of its travel into a pull distance. pullHeader
 * and pullFooter step headerState and footerState and call the subclass hooks only on a change;
 * lifting the finger past the threshold starts a refresh or a load and tells the RefreshListener.
 * Both stay busy until setFooterState ends them. Because init runs inside the superclass
 * constructor, createHeaderView and createFooterView run before a subclass's own field
 * initialisers.
 */
package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalbeto.callback.RefreshListener;

/**
 * JKBaseScrollView控件
 * 带下拉刷新头和上拉加载脚的ScrollView基类。内容（布局里的子视图）放在滑动头和滑动脚之间。
 * 子类在createHeaderView/createFooterView中填充滑动头/滑动脚（返回null表示没有），并用
 * setHeaderEnabled/setFooterEnabled开关它们；手势状态变化时调用对应的on.../showPullUpHint/
 * startLoading/resetLoading。下拉刷新和上拉加载通知RefreshListener，加载结束由setFooterState收尾。
 */
public abstract class JKBaseScrollView extends ScrollView {

    // 滑动头状态
    private static final int HEADER_DONE = 0;
    /**
     * Header states rise from DONE through PULL to RELEASE as the pull grows; REFRESHING is
     * entered only in release and left only in setFooterState.
     */
    private static final int HEADER_PULL = 1;
    private static final int HEADER_RELEASE = 2;
    private static final int HEADER_REFRESHING = 3;
    // 滑动脚状态
    private static final int FOOTER_IDLE = 0;
    /**
     * Footer states follow the same pattern: LOADING is entered only in release and left only in
     * setFooterState.
     */
    private static final int FOOTER_PULL = 1;
    private static final int FOOTER_RELEASE = 2;
    private static final int FOOTER_LOADING = 3;
    // 手指移动距离与拉出距离之比
    private static final int PULL_RATIO = 3;
    // 滑动脚模式：0 固定滑动脚，1 上拉加载更多
    private static final int FOOTER_LOAD_MORE = 1;

    /**
     * Set by a subclass from inside createHeaderView or createFooterView and read by init right
     * after each call.
     */
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;
    /**
     * Any value other than FOOTER_LOAD_MORE keeps the footer on screen, but pullFooter then
     * ignores pulls and init shows no hint.
     */
    private int footerMode = FOOTER_LOAD_MORE;

    private LinearLayout container; // 竖直排列：滑动头、内容、滑动脚
    private LinearLayout headerView;
    /**
     * Measured once in init; stays 0 when there is no header.
     */
    private int headerHeight;
    private int headerState = HEADER_DONE;
    private LinearLayout footerView;
    /**
     * Null when the footer is disabled or createFooterView returned null; addContent and
     * setFooterState both check for that.
     */
    private LinearLayout footerBox; // 包住滑动脚，滑动脚隐藏时高度为0
    private int footerState = FOOTER_IDLE;
    /**
     * While true, pullFooter ignores every pull, so no load can start.
     */
    private boolean noMore = false;

    /**
     * Finger Y at ACTION_DOWN, or at the move where the top or bottom edge was reached.
     */
    private float startY;
    /**
     * True while the gesture started at, or has reached, the top or bottom edge; release clears
     * both for the next gesture.
     */
    private boolean pullingHeader = false;
    private boolean pullingFooter = false;

    private RefreshListener refreshListener;

    public JKBaseScrollView(Context context) {
        super(context);
        init(context);
    }

    public JKBaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //----------------- 子类填充滑动头/滑动脚 -----------------

    /** 填充滑动头，返回null表示没有滑动头 */
    protected abstract LinearLayout createHeaderView(LayoutInflater inflater);

    /** 滑动头：下拉中，未到刷新距离 */
    protected abstract void onHeaderPull();

    /** 滑动头：已过刷新距离，松开即刷新 */
    protected abstract void onHeaderRelease();

    /** 滑动头：刷新结束或下拉取消，滑动头收起 */
    protected abstract void onHeaderComplete();

    /** 填充滑动脚，返回null表示没有滑动脚 */
    protected abstract LinearLayout createFooterView(LayoutInflater inflater);

    /** 滑动脚：上拉中，未到加载距离 */
    protected abstract void onFooterPull();

    /** 滑动脚：已过加载距离，松开即加载 */
    protected abstract void onFooterRelease();

    /** 滑动脚：上拉加载提示 */
    protected abstract void showPullUpHint();

    /** 滑动脚：加载中 */
    protected abstract void startLoading();

    /** 滑动脚：加载结束 */
    protected abstract void resetLoading();

    /** 开关滑动头，在createHeaderView中调用 */
    protected void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
    }

    /** 开关滑动脚并设置其模式（0 固定，1 上拉加载更多），在createFooterView中调用 */
    protected void setFooterEnabled(boolean enabled, int mode) {
        footerEnabled = enabled;
        footerMode = mode;
    }

    /**
     * Both constructors call this, so the abstract hooks run during super(...), before the
     * subclass constructor body.
     */
    private void init(Context context) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);

        headerView = createHeaderView(inflater);
        // A header is dropped when the subclass switched it off inside createHeaderView, even if a
        // view was returned.
        if (!headerEnabled) {
            headerView = null;
        }
        if (headerView != null) {
            // Unspecified specs give the header's natural height before any layout pass; a top
            // padding of minus that height makes its net height zero, e.g. a 60px header gets
            // padding -60 and takes no space at rest.
            headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight = headerView.getMeasuredHeight();
            setHeaderTop(-headerHeight);
            container.addView(headerView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        footerView = createFooterView(inflater);
        if (footerEnabled && footerView != null) {
            footerBox = new LinearLayout(context);
            footerBox.addView(footerView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            container.addView(footerBox, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Load-more mode starts with the pull-up hint showing.
            if (footerMode == FOOTER_LOAD_MORE) {
                showPullUpHint();
            }
        }
        // super.addView is required: the overrides below would route the container into addContent
        // and try to add it to itself.
        super.addView(container, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    //----------------- 内容放在滑动头和滑动脚之间 -----------------

    @Override
    public void addView(View child) {
        // Every overload drops the index and goes to addContent, so children from a layout file or
        // from code always land between header and footer.
        addContent(child, child.getLayoutParams());
    }

    @Override
    public void addView(View child, int index) {
        addContent(child, child.getLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addContent(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        addContent(child, params);
    }

    private void addContent(View child, ViewGroup.LayoutParams params) {
        LinearLayout.LayoutParams contentParams;
        // Margins are kept when present; plain params keep only width and height; null gives
        // match-parent width and wrap-content height.
        if (params instanceof MarginLayoutParams) {
            contentParams = new LinearLayout.LayoutParams((MarginLayoutParams) params);
        } else if (params != null) {
            contentParams = new LinearLayout.LayoutParams(params);
        } else {
            contentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // The child goes just above footerBox, or at the end without one; e.g. header, one content
        // view and footerBox make 3 children, so the new child takes index 2.
        container.addView(child, container.getChildCount() - (footerBox != null ? 1 : 0), contentParams);
    }

    //----------------- 对外接口 -----------------

    /** 设置下拉刷新(onRefresh)和上拉加载(onLoadMore)的监听 */
    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * 结束刷新/加载：收起正在刷新的滑动头，结束滑动脚的加载。
     *
     * @param noMore     true 没有更多数据，隐藏滑动脚，不再上拉加载
     * @param scrollBack true 这次没有带来整页新数据，退回，把露出的滑动脚移出视野
     */
    public void setFooterState(boolean noMore, boolean scrollBack) {
        // A refresh and a load in progress are both ended here, so one call finishes whichever was
        // started.
        if (headerState == HEADER_REFRESHING) {
            headerState = HEADER_DONE;
            setHeaderTop(-headerHeight);
            onHeaderComplete();
        }
        if (footerState == FOOTER_LOADING) {
            footerState = FOOTER_IDLE;
            resetLoading();
        }
        this.noMore = noMore;
        if (footerBox != null) {
            // A GONE footer makes footerBox wrap to zero height.
            footerView.setVisibility(noMore ? GONE : VISIBLE);
            // Scrolling back by the footer's height is only done when more data may come; with
            // noMore the footer is already gone.
            if (scrollBack && !noMore) {
                smoothScrollBy(0, -footerBox.getHeight());
            }
        }
    }

    //----------------- 手势 -----------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Intercepting dispatch rather than onTouchEvent sees every event, including ones a child
        // consumes; the event always continues to ScrollView so normal scrolling still works.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                // canScrollVertically(-1) being false means the view is at its top; content
                // shorter than the view sets both flags at once.
                pullingHeader = !canScrollVertically(-1);
                pullingFooter = !canScrollVertically(1);
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull is measured from where the finger was when the top or bottom was reached.
                if (!pullingHeader && !canScrollVertically(-1)) {
                    pullingHeader = true;
                    // The other edge is re-checked because short content touches both edges
                    // together.
                    pullingFooter = !canScrollVertically(1);
                    startY = ev.getY();
                }
                if (!pullingFooter && !canScrollVertically(1)) {
                    pullingFooter = true;
                    pullingHeader = !canScrollVertically(-1);
                    startY = ev.getY();
                }
                // E.g. the finger 90px below startY gives distance 30: the header is pulled by 30
                // and the footer by -30, which pullFooter treats as idle.
                int distance = (int) ((ev.getY() - startY) / PULL_RATIO);
                if (pullingHeader) {
                    pullHeader(distance);
                }
                if (pullingFooter) {
                    pullFooter(-distance);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger may start a refresh or load; a cancelled gesture only
                // collapses.
                release(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                release(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With a 60px header, offset 30 gives PULL and top padding -30; offset 75 gives RELEASE and
     * padding 15, the header fully shown with 15px above it; offset 0 or less hides it.
     */
    private void pullHeader(int offset) {
        if (headerView == null || headerState == HEADER_REFRESHING) {
            return;
        }
        int state = offset <= 0 ? HEADER_DONE : offset < headerHeight ? HEADER_PULL : HEADER_RELEASE;
        // Hooks fire only on transitions, not on every move event.
        if (state != headerState) {
            headerState = state;
            if (state == HEADER_PULL) {
                onHeaderPull();
            } else if (state == HEADER_RELEASE) {
                onHeaderRelease();
            } else {
                onHeaderComplete();
            }
        }
        setHeaderTop(headerState == HEADER_DONE ? -headerHeight : offset - headerHeight);
    }

    /**
     * The footer itself never moves; only its state changes, with footerBox's height as the
     * threshold, and nothing happens while the header refreshes.
     */
    private void pullFooter(int offset) {
        if (footerBox == null || footerMode != FOOTER_LOAD_MORE || noMore || footerState == FOOTER_LOADING
                || headerState == HEADER_REFRESHING) {
            return;
        }
        int state = offset <= 0 ? FOOTER_IDLE : offset < footerBox.getHeight() ? FOOTER_PULL : FOOTER_RELEASE;
        if (state != footerState) {
            footerState = state;
            if (state == FOOTER_PULL) {
                onFooterPull();
            } else if (state == FOOTER_RELEASE) {
                onFooterRelease();
            } else {
                showPullUpHint();
            }
        }
    }

    /** 手指离开：已过距离且start为true时开始刷新/加载，否则收起 */
    private void release(boolean start) {
        if (headerState == HEADER_RELEASE && start) {
            // Top padding 0 holds the header at its natural height for the whole refresh.
            headerState = HEADER_REFRESHING;
            setHeaderTop(0);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (headerState == HEADER_PULL || headerState == HEADER_RELEASE) {
            headerState = HEADER_DONE;
            setHeaderTop(-headerHeight);
            onHeaderComplete();
        }
        // The state becomes LOADING even without a listener, and only setFooterState returns it to
        // IDLE.
        if (footerState == FOOTER_RELEASE && start) {
            footerState = FOOTER_LOADING;
            startLoading();
            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }
        } else if (footerState == FOOTER_PULL || footerState == FOOTER_RELEASE) {
            footerState = FOOTER_IDLE;
            showPullUpHint();
        }
        pullingHeader = false;
        pullingFooter = false;
    }

    /**
     * headerView is non-null whenever this runs after init, since headerState leaves DONE only
     * through pullHeader, which returns early without a header.
     */
    private void setHeaderTop(int top) {
        headerView.setPadding(headerView.getPaddingLeft(), top, headerView.getPaddingRight(),
                headerView.getPaddingBottom());
    }
}
