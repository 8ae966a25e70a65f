package com.dalbeto;

import com.lormetia.hairmanager.R;

/**
 * 控件中使用的布局, 指向应用的 R
 */

public final class LayoutIds {

    /**
     * JKSideBar 的字母提示框, 根节点是 TextView
     */
    public static final int dalbeto_jksidebartips = R.layout.dalbeto_jksidebartips;
}
