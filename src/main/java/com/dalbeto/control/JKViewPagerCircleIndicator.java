/*
 * Draws one small circle per page, centred across the view's width, and fills the circle of the
 * selected page. setViewPager makes this view the pager's page-change listener, so each pager
 * callback passes through here and is forwarded to the listener from setOnPageChangeListener. From
 * the start of a drag or settle until the pager goes idle, the starting item and an edge offset
 * are kept; on idle they become the PageCallback report. The selected page is taken modulo the dot
 * count, so adapter positions beyond the real count map back onto the dots.
 */
package com.dalbeto.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dalbeto.callback.PageCallback;
import com.viewpagerindicator.PageIndicator;

/**
 * JKViewPagerCircleIndicator控件
 * 圆点页码指示器：每页一个圆点，当前页的圆点实心。绑定后接收ViewPager的翻页事件，转给
 * setOnPageChangeListener设置的监听，并在翻页停下时通知PageCallback（与JKViewPager相同的参数）。
 * 页数取a(int)设置的实际页数，未设置时取适配器的页数。
 */
public class JKViewPagerCircleIndicator extends View implements PageIndicator {

    private static final int PAGE_COLOR = 0x88FFFFFF;
    private static final int FILL_COLOR = 0xFFFFFFFF;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private PageCallback pageCallback;
    /**
     * -1 means unset, so getCount falls back to the adapter's count.
     */
    private int realCount = -1;
    private int currentPage = 0;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Item the pager showed when the current drag or settle began.
     */
    private int dragStartItem = -1;
    /**
     * -1 or 1 when a drag pushes past the first or last adapter position; cleared on idle.
     */
    private int pageOffset = 0;

    private final float radius;
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JKViewPagerCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp in pixels, e.g. density 2 gives a 6px radius.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(PAGE_COLOR);
        fillPaint.setColor(FILL_COLOR);
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        // This replaces whatever listener the pager had; other listeners must be given to
        // setOnPageChangeListener here.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(PageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    @Override
    public void a(int realCount) {
        this.realCount = realCount;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (realCount >= 0) {
            return realCount;
        }
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A drag at the first or last adapter position counts one page further, as in JKViewPager.
        PagerAdapter adapter = viewPager.getAdapter();
        // Only drags count: at position 0 with no pixel offset a drag past the start gives -1, and
        // any drag at the last position gives 1.
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && adapter != null) {
            if (position == 0 && positionOffsetPixels == 0) {
                pageOffset = -1;
            } else if (position == adapter.getCount() - 1) {
                pageOffset = 1;
            }
        }
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int previousState = scrollState;
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragStartItem = viewPager.getCurrentItem();
        } else if (state == ViewPager.SCROLL_STATE_SETTLING && previousState == ViewPager.SCROLL_STATE_IDLE) {
            dragStartItem = currentPage;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // E.g. count 4, start 5, current 6, offset 0 reports (1, 1, true); dragging past the
            // last of 4 positions and snapping back reports (3, 1, false). A count of 0 skips the
            // report and the modulo.
            int count = getCount();
            if (pageCallback != null && count > 0) {
                int current = viewPager.getCurrentItem();
                pageCallback.onPageChanged(dragStartItem % count, pageOffset + (current - dragStartItem),
                        dragStartItem != current);
            }
            pageOffset = 0;
        }
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Circles of 2 radii with 2 radii of space between them.
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, count * 4 - 2) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count <= 0) {
            return;
        }
        float spacing = 4 * radius;
        // left is the first circle's centre, putting the row's centres symmetric across the full
        // width; e.g. width 85, 4 dots, spacing 24 gives (85-72)/2 = 6.5.
        float left = (getWidth() - (count - 1) * spacing) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, pagePaint);
        }
        // The filled circle is drawn last, over the plain circle at the same centre.
        canvas.drawCircle(left + (currentPage % count) * spacing, cy, radius, fillPaint);
    }
}
