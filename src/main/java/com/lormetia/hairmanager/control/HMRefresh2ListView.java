/*
 * Gives a JKBaseListView a pull-up footer with a prompt text, an arrow and a spinner, driven by
 * three hooks while the other five stay empty. b(LayoutInflater) inflates the footer and binds the
 * views, so it must run before f, g or h. f and h show the arrow with "pull up to load more", g
 * shows the spinner with a loading prompt and starts its rotation on the single scheduler, and h
 * stops it.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKBaseListView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

public class HMRefresh2ListView extends JKBaseListView {

    private JKImageView arrowView;
    private JKImageView updateView;
    private TextView tipText;
    /**
     * The only scheduler, used just for the spinner; h() is where it is stopped.
     */
    private com.dalbeto.scheduler.TaskScheduler animator;

    public HMRefresh2ListView(Context context) {
        super(context);
        initialization();
    }

    public HMRefresh2ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialization();
    }

    private void initialization() {
        animator = new com.dalbeto.scheduler.TaskScheduler(null);
    }

    @Override
    protected void a() {

    }

    @Override
    protected void b() {

    }

    @Override
    protected void c() {

    }

    @Override
    protected void d() {

    }

    @Override
    protected void e() {

    }

    @Override
    protected void f() {
        // Shows the idle prompt and leaves any running animation alone.
        arrowView.setVisibility(View.VISIBLE);
        updateView.setVisibility(View.INVISIBLE);
        tipText.setText("上拉加载更多");
    }

    @Override
    protected void g() {
        arrowView.setVisibility(View.INVISIBLE);
        updateView.setVisibility(View.VISIBLE);
        tipText.setText("正在努力加载中...");

        // Spins updateView from 0 to 360; nothing stops it before it is scheduled.
        com.dalbeto.scheduler.SequenceRunner runner = new com.dalbeto.scheduler.SequenceRunner();
        runner.addStep(new com.dalbeto.animation.RotateAnimation(updateView, 0f, 360f, 0.5f, 0.5f,
                1000));
        runner.addRange(1, 1, 999);
        animator.schedule(runner);
    }

    @Override
    protected void h() {
        arrowView.setVisibility(View.VISIBLE);
        updateView.setVisibility(View.INVISIBLE);
        tipText.setText("上拉加载更多");
        animator.stopAll();
    }

    @Override
    protected LinearLayout a(LayoutInflater inflater) {
        // No header: passes false to the base class and returns null.
        a(false);
        return null;
    }

    @Override
    protected LinearLayout b(LayoutInflater inflater) {
        // Calls a(true, 1) on the base class before inflating the footer layout without a parent.
        a(true, 1);
        LinearLayout refreshHeader = (LinearLayout) inflater.inflate(
                R.layout.hairmanager_pullup2, null);
        tipText = (TextView) refreshHeader.findViewById(R.id.tvTips);
        arrowView = (JKImageView) refreshHeader.findViewById(R.id.jkivArrow);
        updateView = (JKImageView) refreshHeader.findViewById(R.id.jkivUpdate);
        return refreshHeader;
    }
}
