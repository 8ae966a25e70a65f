/*
 * Gives a JKBaseListView a pull-down header with a prompt text, an arrow and a spinner, and drives
 * them from five hooks. a(LayoutInflater) inflates the header and binds the three views, so it
 * must run before any hook, since the hooks use those fields unchecked. Hooks a, b and c show the
 * arrow with a pull-down or release prompt, d swaps in the spinning loading indicator, and e
 * restores the idle look. The arrow and the spinner each have their own scheduler.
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

public class HMPullListView extends JKBaseListView {

	/**
	 * Each scheduler only ever runs one view's animation, so stopAll on one leaves the other
	 * view's animation alone.
	 */
	private com.dalbeto.scheduler.TaskScheduler arrowAnimator;
	private com.dalbeto.scheduler.TaskScheduler updateAnimator;
	private JKImageView arrowView;
	private JKImageView updateView;
	private TextView tipText;

	public HMPullListView(Context context) {
		super(context);
		initialization();
	}

	public HMPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialization();
	}

	private void initialization() {
		arrowAnimator = new com.dalbeto.scheduler.TaskScheduler(null);
		updateAnimator = new com.dalbeto.scheduler.TaskScheduler(null);
	}

	@Override
	protected void a() {
		// Sets the arrow to 0 at once, with no animation, and shows "pull down to refresh".
		arrowView.setRotation(0);
		arrowView.setVisibility(View.VISIBLE);
		updateView.setVisibility(View.INVISIBLE);
		tipText.setText("下拉可以刷新");
	}

	@Override
	protected void b() {
		arrowView.setVisibility(View.VISIBLE);
		updateView.setVisibility(View.INVISIBLE);
		tipText.setText("下拉可以刷新");

		com.dalbeto.scheduler.SequenceRunner runner = new com.dalbeto.scheduler.SequenceRunner();
		// Turns the arrow from its current rotation back to 0, so an arrow caught mid-turn carries
		// on from where it is.
		runner.addStep(new com.dalbeto.animation.RotateAnimation(arrowView, arrowView.getRotation(), 0, 0.5f, 0.5f,
				250));
		runner.addRange(1, 1, 1);
		arrowAnimator.schedule(runner);
	}

	@Override
	protected void c() {
		arrowView.setVisibility(View.VISIBLE);
		updateView.setVisibility(View.INVISIBLE);
		tipText.setText("松开即可刷新");

		com.dalbeto.scheduler.SequenceRunner runner = new com.dalbeto.scheduler.SequenceRunner();
		// Turns the arrow to -180 and shows "release to refresh".
		runner.addStep(new com.dalbeto.animation.RotateAnimation(arrowView, arrowView.getRotation(),
				-180, 0.5f, 0.5f, 250));
		runner.addRange(1, 1, 1);
		arrowAnimator.schedule(runner);
	}

	@Override
	protected void d() {
		arrowView.setVisibility(View.INVISIBLE);
		updateView.setVisibility(View.VISIBLE);
		tipText.setText("正在努力加载中...");
		// Stops any arrow turn before the spinner starts. This run differs from the arrow runs in
		// its full 0 to 360 turn, its length and the last addRange argument.
		arrowAnimator.stopAll();

		com.dalbeto.scheduler.SequenceRunner runner = new com.dalbeto.scheduler.SequenceRunner();
		runner.addStep(new com.dalbeto.animation.RotateAnimation(updateView, 0f, 360f, 0.5f, 0.5f,
				1000));
		runner.addRange(1, 1, 999);
		updateAnimator.schedule(runner);
	}

	@Override
	protected void e() {
		arrowView.setRotation(0);
		arrowView.setVisibility(View.VISIBLE);
		updateView.setVisibility(View.INVISIBLE);
		tipText.setText("下拉可以刷新");
		// Sets the arrow back at once and stops the spinner run started in d().
		updateAnimator.stopAll();
	}

	@Override
	protected void f() {

	}

	@Override
	protected void g() {

	}

	@Override
	protected void h() {

	}

	@Override
	protected LinearLayout a(LayoutInflater inflater) {
		// Passes true to the base class, then inflates the header without a parent and looks up
		// the prompt, arrow and spinner inside it.
		a(true);
		LinearLayout refreshHeader = (LinearLayout) inflater.inflate(
				R.layout.hairmanager_pulldown, null);
		tipText = (TextView) refreshHeader.findViewById(R.id.tvTips);
		arrowView = (JKImageView) refreshHeader.findViewById(R.id.jkivArrow);
		updateView = (JKImageView) refreshHeader.findViewById(R.id.jkivUpdate);
		return refreshHeader;
	}

	@Override
	protected LinearLayout b(LayoutInflater inflater) {
		// No footer: calls a(false, 0) and returns null.
		a(false, 0);
		return null;
	}
}
