/*
 * List view that builds no header view and inflates a footer from hairmanager_pullup holding a
 * hint text, an arrow and a second image. b(LayoutInflater) fills the three view fields, so it
 * must run before f, g or h touch them. f shows the arrow and the pull-up hint. g swaps in the
 * second image with a loading message and schedules a repeating spin on animator. h restores the
 * hint and stops every spin.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKBaseListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.scheduler.SequenceRunner;
import com.dalbeto.scheduler.TaskScheduler;
import com.dalbeto.animation.RotateAnimation;
import com.lormetia.hairmanager.R;

public class HMRefreshListView extends JKBaseListView
{
    private TextView tipsText; // 加载提示
    private JKImageView arrowView;
    private JKImageView updateView;
    /**
     * Every g() call schedules onto this one scheduler, so h() can end all spin
     * runs at once with stopAll.
     */
    private TaskScheduler animator = new TaskScheduler(null);

    public HMRefreshListView(Context context)
    {super(context);}

    public HMRefreshListView(Context context, AttributeSet attrs)
    {super(context, attrs);}

    //----------------- HM控件填充列表头 -----------------

    @Override
    protected LinearLayout a(LayoutInflater inflater)
    {
        // Calls a(false) and then returns null, so no header view is built here and the three
        // header hooks below stay empty.
        a(false);
        return null;
    }

    @Override
    protected void a(){}
    @Override
    protected void b(){}
    @Override
    protected void c(){}

    //----------------- HM控件填充列表脚 -----------------

    @Override
    protected LinearLayout b(LayoutInflater inflater)
    {
        a(true, 1);
        // Inflating with a null parent attaches nothing here. The root must be a LinearLayout
        // holding tvTips, jkivArrow and jkivUpdate of the cast types, or the casts fail or the
        // fields stay null.
        LinearLayout linearLayout=(LinearLayout)inflater.inflate(R.layout.hairmanager_pullup, null);
        tipsText = (TextView)linearLayout.findViewById(R.id.tvTips);
        arrowView = (JKImageView)linearLayout.findViewById(R.id.jkivArrow);
        updateView = (JKImageView)linearLayout.findViewById(R.id.jkivUpdate);
        return linearLayout;
    }

    @Override
    protected void d(){}
    @Override
    protected void e(){}

    //----------------- HM控件列表脚提示 -----------------

    @Override
    protected void f()
    {
        // The spinner image is set INVISIBLE rather than GONE, so it keeps its space and the
        // footer's size does not change between the hint and loading states.
        arrowView.setVisibility(VISIBLE);
        updateView.setVisibility(INVISIBLE);
        tipsText.setText("上拉加载更多");
    }

    @Override
    protected void g()
    {
        arrowView.setVisibility(INVISIBLE);
        updateView.setVisibility(VISIBLE);
        tipsText.setText("正在努力加载中...");

        // Each call schedules a new runner. Only h() stops them.
        SequenceRunner sequenceRunner=new SequenceRunner();
        sequenceRunner.addStep(new RotateAnimation(updateView, 0.0F, 360.0F, 0.5F, 0.5F, 1000));
        sequenceRunner.addRange(1, 1, 999);
        animator.schedule(sequenceRunner);
    }

    @Override
    protected void h()
    {
        // Puts back the same arrow and text as f(), so keep the two in step.
        arrowView.setVisibility(VISIBLE);
        updateView.setVisibility(INVISIBLE);
        tipsText.setText("上拉加载更多");
        animator.stopAll();
    }
}
