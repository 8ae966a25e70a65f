/*
 * Exposes the app's generated JKSideBar attribute array and its index constants under com.dalbeto
 * names, so the widget code reads its attributes without depending on the app package. The values
 * come straight from the app's R.
 */
package com.dalbeto;

import com.lormetia.hairmanager.R;

/**
 * 控件中使用的属性, 指向应用的 R
 */

public final class ResourceIds {

    /**
     * JKSideBar 读取的属性 (res/values/attrs.xml), 下标与数组一一对应
     */
    public static final int[] JKSideBar = R.styleable.JKSideBar;
    /**
     * Each constant is a position within the JKSideBar array, not a resource id, so it indexes the
     * attribute values obtained with that array. If attrs.xml changes, R supplies the new
     * positions.
     */
    public static final int JKSideBar_android_padding = R.styleable.JKSideBar_android_padding;
    public static final int JKSideBar_android_paddingLeft = R.styleable.JKSideBar_android_paddingLeft;
    public static final int JKSideBar_android_paddingTop = R.styleable.JKSideBar_android_paddingTop;
    public static final int JKSideBar_android_paddingRight = R.styleable.JKSideBar_android_paddingRight;
    public static final int JKSideBar_android_paddingBottom = R.styleable.JKSideBar_android_paddingBottom;
    public static final int JKSideBar_android_background = R.styleable.JKSideBar_android_background;
    public static final int JKSideBar_selectBackground = R.styleable.JKSideBar_selectBackground;
    public static final int JKSideBar_normalColor = R.styleable.JKSideBar_normalColor;
    public static final int JKSideBar_selectColor = R.styleable.JKSideBar_selectColor;
    public static final int JKSideBar_textSize = R.styleable.JKSideBar_textSize;
}
