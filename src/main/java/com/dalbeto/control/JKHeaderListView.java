/*
 * Subclasses the sticky-headers list view without adding behaviour; its three constructors pass
 * their arguments straight to the parent, so it works from code or layout XML.
 */
package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 继承StickyListHeadersListView的HeaderListView控件
 * @category  com.jk
 */

public class JKHeaderListView extends StickyListHeadersListView
{
    public JKHeaderListView(Context context) {
        super(context);
    }
    public JKHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public JKHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
