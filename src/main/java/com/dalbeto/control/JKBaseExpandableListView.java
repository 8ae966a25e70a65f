/*
 * Adds fixed, non-selectable header and footer views built by the subclass at construction, and
 * turns flat long-press positions into group and child positions. The header and footer are
 * inflated once, from the constructor. A subclass must therefore decide inside a(LayoutInflater)
 * and b(LayoutInflater) whether to keep them, because the flags are read only there. Only the
 * first argument of a(boolean, int) is used here.
 */
package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.dalbeto.callback.OnExpandableItemLongClickListener;

/**
 * JKBaseExpandableListView控件
 * ExpandableListView基类，子类接口与JKBaseListView相同：a(LayoutInflater)/b(LayoutInflater)填充
 * 列表头/列表脚（返回null表示没有），a(boolean)/a(boolean,int)开关它们。这里列表头/列表脚只作为
 * 固定视图加入列表；长按回调给出分组和子项位置。
 */
public abstract class JKBaseExpandableListView extends ExpandableListView {

    private boolean headerEnabled = true;
    private boolean footerEnabled = true;

    public JKBaseExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public JKBaseExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** 填充列表头，返回null表示没有列表头 */
    protected abstract LinearLayout a(LayoutInflater inflater);

    /** 填充列表脚，返回null表示没有列表脚 */
    protected abstract LinearLayout b(LayoutInflater inflater);

    protected abstract void a();

    protected abstract void b();

    protected abstract void c();

    protected abstract void d();

    protected abstract void e();

    protected abstract void f();

    protected abstract void g();

    protected abstract void h();

    /** 开关列表头，在a(LayoutInflater)中调用 */
    protected void a(boolean enabled) {
        headerEnabled = enabled;
    }

    /** 开关列表脚，在b(LayoutInflater)中调用；mode同JKBaseListView */
    protected void a(boolean enabled, int mode) {
        footerEnabled = enabled;
    }

    /**
     * Runs from both constructors after this class's fields are set but before any subclass field
     * initializers, so a(LayoutInflater) and b(LayoutInflater) see subclass fields at their
     * defaults.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout header = a(inflater);
        // The flag is read after a(LayoutInflater) returns, so a(false) called inside it drops the
        // header even when a view was returned.
        if (headerEnabled && header != null) {
            addHeaderView(header, null, false);
        }
        LinearLayout footer = b(inflater);
        if (footerEnabled && footer != null) {
            addFooterView(footer, null, false);
        }
    }

    /**
     * 设置长按监听：回调给出分组位置和子项位置，长按分组时子项位置为-1
     */
    public void setOnItemLongClickListener(final OnExpandableItemLongClickListener listener) {
        // Its argument is an AdapterView.OnItemLongClickListener, so this call picks the
        // AdapterView overload and does not recurse.
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                long packed = getExpandableListPosition(position);
                // Header and footer rows have no group, so their long presses are left unconsumed.
                if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
                    return false;
                }
                int groupPosition = getPackedPositionGroup(packed);
                int childPosition = getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                        ? getPackedPositionChild(packed) : -1;
                return listener.onItemLongClick(parent, view, groupPosition, childPosition, id);
            }
        });
    }
}
