/*
 * EditText whose GetText returns the typed text as a String.
 */
package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * JKEditText控件
 * EditText扩展类，以字符串取得输入内容
 */
public class JKEditText extends EditText {

    /**
     * Only the layout-inflation constructor exists, so this control is created from XML.
     */
    public JKEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 取得输入的文本 */
    public String GetText() {
        return getText().toString();
    }
}
