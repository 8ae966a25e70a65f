/*
 * Lays adapter items into two equal-width vertical columns, each new item going to the column
 * whose measured children add up to the least height. The columns are built after
 * JKBaseScrollView's constructor, so the row sits between its header and footer; with
 * createHeaderView returning null only the load-more footer remains, and subclasses still supply
 * the footer hooks. setAdapter clears the columns and registers dataObserver, whose every
 * notification calls fillItems to drop surplus views from the end, rebind existing ones in place
 * and append new ones. itemViews keeps views in adapter order, which is how a click becomes a
 * position.
 */
package com.dalbeto.control;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * JKStaggeredGrid控件
 * 瀑布流：适配器的各项按顺序放进当前最短的一列，列内各项高度各自不同。
 * 继承JKBaseScrollView的上拉加载脚，没有下拉刷新头。
 */
public abstract class JKStaggeredGrid extends JKBaseScrollView {

    /**
     * Each column gets width 0 and weight 1, so the columns share the width equally.
     */
    private static final int COLUMN_COUNT = 2;

    private LinearLayout[] columns;
    /**
     * Index i holds the view for adapter position i, whichever column it sits in.
     */
    private final ArrayList<View> itemViews = new ArrayList<View>();
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * An invalidation refills like a change, reading the adapter's count again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    private final OnClickListener itemClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // indexOf compares with equals, which for views is identity; an unknown view gives -1
            // and is ignored.
            int position = itemViews.indexOf(v);
            if (itemClickListener != null && position >= 0) {
                // null is passed as the AdapterView because this control is not one.
                itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
            }
        }
    };

    public JKStaggeredGrid(Context context) {
        super(context);
        // initColumns runs after the base constructor, so its addView goes through addContent.
        initColumns(context);
    }

    public JKStaggeredGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColumns(context);
    }

    /** 瀑布流没有下拉刷新头 */
    @Override
    protected LinearLayout createHeaderView(LayoutInflater inflater) {
        // Returning null makes the base class skip the header entirely.
        return null;
    }

    private void initColumns(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        columns = new LinearLayout[COLUMN_COUNT];
        for (int i = 0; i < COLUMN_COUNT; i++) {
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // This call passes through JKBaseScrollView.addContent, placing the row above the footer.
        addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is detached so its changes no longer refill this grid.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        // Emptying the columns first makes every item new, so no view of the old adapter is
        // rebound.
        for (LinearLayout column : columns) {
            column.removeAllViews();
        }
        itemViews.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        fillItems();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 已有的项交给适配器重新绑定（原视图作为convertView），多出的项移除，新增的项放进最短的一列
     */
    private void fillItems() {
        // A null adapter gives count 0, which removes every item. E.g. 5 views and count 3: views
        // 4 and 3 are removed, positions 0 to 2 rebound.
        int count = adapter == null ? 0 : adapter.getCount();
        while (itemViews.size() > count) {
            View view = itemViews.remove(itemViews.size() - 1);
            ((ViewGroup) view.getParent()).removeView(view);
        }
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            ViewGroup column = (ViewGroup) view.getParent();
            // The old view goes in as convertView; a different view returned replaces it at the
            // same index of the same column and gets the click listener.
            View bound = adapter.getView(i, view, column);
            if (bound != view) {
                int index = column.indexOfChild(view);
                column.removeViewAt(index);
                column.addView(bound, index);
                bound.setOnClickListener(itemClick);
                itemViews.set(i, bound);
            }
        }
        // Items are appended one at a time so each measureItem updates the heights the next
        // shortestColumn compares.
        for (int i = itemViews.size(); i < count; i++) {
            LinearLayout column = shortestColumn();
            View view = adapter.getView(i, null, column);
            column.addView(view);
            measureItem(column, view);
            view.setOnClickListener(itemClick);
            itemViews.add(view);
        }
    }

    /**
     * Ties go to the column with fewer children, then to the lower index; e.g. both empty picks
     * column 0, and after a 200px item there column 1 gets the next.
     */
    private LinearLayout shortestColumn() {
        LinearLayout shortest = columns[0];
        int shortestHeight = columnHeight(shortest);
        for (int i = 1; i < columns.length; i++) {
            int height = columnHeight(columns[i]);
            if (height < shortestHeight
                    || (height == shortestHeight && columns[i].getChildCount() < shortest.getChildCount())) {
                shortest = columns[i];
                shortestHeight = height;
            }
        }
        return shortest;
    }

    /**
     * Sums measured heights, which is why measureItem runs right after each add.
     */
    private int columnHeight(LinearLayout column) {
        int height = 0;
        for (int i = 0; i < column.getChildCount(); i++) {
            height += column.getChildAt(i).getMeasuredHeight();
        }
        return height;
    }

    /** 新加入的项先按列宽量一次高度，列的高低在下次布局前就可比较 */
    private void measureItem(LinearLayout column, View view) {
        // Before the first layout the width is 0, so the item is measured with an open width and
        // its height may differ from the final layout.
        int columnWidth = column.getWidth();
        int widthSpec = columnWidth > 0
                ? MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }
}
