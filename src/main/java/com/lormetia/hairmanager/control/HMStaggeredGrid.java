/*
 * Staggered grid with a pull-up footer: a hint text with an arrow, replaced while loading by a
 * spinning image and a loading message. createFooterView fills the three view fields, so it must
 * run before showPullUpHint, startLoading or resetLoading. No header view is built here and the
 * header hooks are empty.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKStaggeredGrid;
import com.dalbeto.scheduler.SequenceRunner;
import com.dalbeto.scheduler.TaskScheduler;
import com.dalbeto.animation.RotateAnimation;
import com.lormetia.hairmanager.R;

public class HMStaggeredGrid extends JKStaggeredGrid
{
    private TextView tipsText; // 加载提示
    private JKImageView arrowView;
    private JKImageView updateView;
    /**
     * Every spin that startLoading schedules goes onto this scheduler, and resetLoading's stopAll
     * ends them all at once.
     */
    private TaskScheduler animator = new TaskScheduler(null);

    public HMStaggeredGrid(Context context)
    {super(context);}

    public HMStaggeredGrid(Context context, AttributeSet attrs)
    {super(context, attrs);}

    //----------------- HM控件填充列表脚 -----------------

    @Override
    protected LinearLayout createFooterView(LayoutInflater inflater)
    {
        setFooterEnabled(true, 1);
        // A null parent means nothing is attached here. The root must be a LinearLayout with
        // tvTips, jkivArrow and jkivUpdate of the cast types.
        LinearLayout linearLayout=(LinearLayout)inflater.inflate(R.layout.hairmanager_pullup, null);
        tipsText = (TextView)linearLayout.findViewById(R.id.tvTips);
        arrowView = (JKImageView)linearLayout.findViewById(R.id.jkivArrow);
        updateView = (JKImageView)linearLayout.findViewById(R.id.jkivUpdate);
        return linearLayout;
    }

    @Override
    protected void onHeaderPull(){}
    @Override
    protected void onHeaderRelease(){}
    @Override
    protected void onHeaderComplete(){}

    @Override
    protected void onFooterPull(){}
    @Override
    protected void onFooterRelease(){}

    //----------------- HM控件列表脚提示 -----------------

    @Override
    protected void showPullUpHint()
    {
        arrowView.setVisibility(VISIBLE);
        updateView.setVisibility(INVISIBLE);
        tipsText.setText("上拉加载更多");
    }

    @Override
    protected void startLoading()
    {
        arrowView.setVisibility(INVISIBLE);
        updateView.setVisibility(VISIBLE);
        tipsText.setText("正在努力加载中...");

        // Each call adds another runner, and it keeps spinning until resetLoading stops the
        // scheduler.
        SequenceRunner sequenceRunner=new SequenceRunner();
        sequenceRunner.addStep(new RotateAnimation(updateView, 0.0F, 360.0F, 0.5F, 0.5F, 1000));
        sequenceRunner.addRange(1, 1, 999);
        animator.schedule(sequenceRunner);
    }

    @Override
    protected void resetLoading()
    {
        arrowView.setVisibility(VISIBLE);
        updateView.setVisibility(INVISIBLE);
        tipsText.setText("上拉加载更多");
        animator.stopAll();
    }

    /**
     * These three methods throw AbstractMethodError whenever they are reached, so any call to them
     * ends in that error rather than a result.
     */
    protected void fillGap(boolean b)
    {
        throw new AbstractMethodError();
    }

    protected int findMotionRow(int i)
    {
        throw new AbstractMethodError();
    }

    protected void setSelectionInt(int i)
    {
        throw new AbstractMethodError();
    }
}
