/*
 * Scroll view that supplies no header or footer view: both create methods return null and every
 * pull and loading hook is empty, so only the base class's own scrolling behaviour remains.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalbeto.control.JKBaseScrollView;

public class HMScrollView extends JKBaseScrollView
{
    public HMScrollView(Context context)
    {super(context);}

    public HMScrollView(Context context, AttributeSet attrs)
    {super(context, attrs);}

    //----------------- HM控件填充滑动头 -----------------

    @Override
    protected LinearLayout createHeaderView(LayoutInflater inflater)
    {return null;}

    @Override
    protected void onHeaderPull(){}
    @Override
    protected void onHeaderRelease(){}
    @Override
    protected void onHeaderComplete(){}

    //----------------- HM控件填充滑动脚 -----------------

    @Override
    protected LinearLayout createFooterView(LayoutInflater inflater)
    {return null;}

    @Override
    protected void onFooterPull(){}
    @Override
    protected void onFooterRelease(){}

    //----------------- HM控件滑动脚提示 -----------------

    @Override
    protected void showPullUpHint(){}
    /**
     * Both loading hooks are empty, so no loading indicator or hint text ever appears here.
     */
    @Override
    protected void startLoading(){}
    @Override
    protected void resetLoading(){}
}
