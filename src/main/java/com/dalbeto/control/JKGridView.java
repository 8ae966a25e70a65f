package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * JKGridView控件
 * 不滚动的GridView，高度按全部行展开，可放在ScrollView或列表项中
 */
public class JKGridView extends GridView {

    public JKGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A scrolling parent (ScrollView, list row) leaves the height open, where GridView would
        // show a single row: every row is measured instead, so the grid shows all its items.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
