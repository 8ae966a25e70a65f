/*
 * Rotates a view between two angles around a pivot given as fractions of its size, using the same
 * key handshake as the other animation steps. tryStart adds "Rotate" to keys, start places the
 * pivot and computes the duration, and runAnimator drives the rotation property until the end or
 * cancel listener removes the key and calls notifyIfReady. run saves the play time and cancels;
 * resume rebuilds the animator from that time. The pivot is set only in start, so a resume keeps
 * the pivot placed on the first start.
 */
package com.dalbeto.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dalbeto.holder.BooleanHolder;
import com.dalbeto.scheduler.Step;

import java.util.HashMap;

/**
 * This animation will always require "Rotate" key
 * 这个类将绑定旋转动画
 * 而且可以改变重心.
 */
public class RotateAnimation extends Step {
    private View target;
    private float from;
    private float to;

    private int duration;

    /**
     * Fractions of the view's size: 0.5 and 0.5 put the pivot at the centre, and 0 and 0 put it at
     * the top-left corner.
     */
    private float pivotXFraction;
    private float pivotYFraction;

    private ObjectAnimator animator;
    private com.nineoldandroids.animation.ObjectAnimator compatAnimator;

    private boolean captureEnd = false;
    private boolean captureStart = false;

    /**
     * When positive, these replace the view's width or height as the base that the pivot fraction
     * multiplies; at 0 the view's current size is used.
     */
    private int fixedPivotX = 0;
    private int fixedPivotY = 0;

    private long savedPlayTime = 0l;
    public RotateAnimation(View target, float from, float to,float pivotXFraction,float pivotYFraction, int interval){
        this.target = target;
        this.from = from;
        this.to = to;

        this.interval= interval;
        this.pivotXFraction = pivotXFraction;
        this.pivotYFraction = pivotYFraction;

        registerKey();
    }
    public void registerKey() {
        requiredKeys.add("Rotate");
    }

    public void activate() {
        keys.add("Rotate");
    }

    @Override
    public int tryStart(HashMap<String, Boolean> haveKeys) {
        if(autoAdvance){
            if(!haveKeys.get("Rotate")){
                return 2;
            }
        }
        activate();
        return 1;
    }
    @Override
    public void start(HashMap<String, Boolean> haveKeys,BooleanHolder options) {
        this.options = options;
        duration = (int) (startTime-System.currentTimeMillis());
        if(Build.VERSION.SDK_INT>10){
            float pX = target.getPivotX();
            float pY = target.getPivotY();
            // Example: width 200, height 80 and fractions 0.5 and 1 give pivot (100, 80), so the
            // view turns about its bottom centre. The size is read here, so the view should be
            // laid out by now, or a width of 0 puts the pivot at 0.
            target.setPivotX((fixedPivotX>0 ? fixedPivotX : target.getWidth())* pivotXFraction);
            target.setPivotY((fixedPivotY>0 ? fixedPivotY : target.getHeight())* pivotYFraction);
            // Invalidates only when the pivot moved, so a repeat start with the same pivot does
            // not force a redraw.
            if(pX != target.getPivotX() || pY != target.getPivotY()){
                target.invalidate();
            }
        }else{
            // View has no pivot setters below API level 11, so the nineoldandroids AnimatorProxy
            // wraps the view to set the same pivot.
            com.nineoldandroids.view.animation.AnimatorProxy
                    .wrap(target).setPivotX( (fixedPivotX>0 ? fixedPivotX : target.getWidth()) * pivotXFraction);

            com.nineoldandroids.view.animation.AnimatorProxy
                    .wrap(target).setPivotY( (fixedPivotY>0 ? fixedPivotY : target.getHeight()) * pivotYFraction);
        }
        // Clamped after the pivot is placed. A startTime already past gives 1 ms, and a
        // non-positive interval gives 0, which makes runAnimator release "Rotate" without
        // animating.
        if(duration<=0)duration = 1;
        if(interval<=0)duration = 0;
        runAnimator(haveKeys);
    }
    @Override
    public void onTimeout(HashMap<String, Boolean> haveKeys) {
        if(autoAdvance){
            if(!haveKeys.get("Rotate")){
                if(hasKey("Rotate")){
                    if(Build.VERSION.SDK_INT>10){
                        if(animator!=null){
                            animator.cancel();
                        }
                    }else{
                        if(compatAnimator!=null){
                            compatAnimator.cancel();
                        }
                    }
                }
            }
        }
    }
    @Override
    public void cancel() {
        if (hasKey("Rotate")){
            if(Build.VERSION.SDK_INT>10){
                // end() leaves the view at the to angle before the end listener releases the key.
                animator.end();
            }else{
                compatAnimator.end();
            }
        }
    }

    @Override
    public void run() {
        if(hasKey("Rotate")){
            if(Build.VERSION.SDK_INT>10){
                // The play time is read before cancel, so resume can seek to where the rotation
                // stopped.
                savedPlayTime = animator.getCurrentPlayTime();
                animator.cancel();
            }else{
                savedPlayTime = compatAnimator.getCurrentPlayTime();
                compatAnimator.cancel();
            }
        }
    }

    @Override
    public void resume(HashMap<String, Boolean> haveKeys) {
        runAnimator(haveKeys);
    }
    public void runAnimator(HashMap<String, Boolean> haveKeys){
        // The capture reads getRotation, the same property the animator writes, and clears its
        // flag so it happens only once.
        if(captureEnd){
            to = target.getRotation();
            captureEnd=false;
        }
        if(captureStart){
            from = target.getRotation();
            captureStart =false;
        }

        if(Build.VERSION.SDK_INT>10){
            // Early release: when autoAdvance is set and "Rotate" is no longer granted, or when
            // duration is 0, the key is removed and notifyIfReady is called without building an
            // animator.
            if(autoAdvance&&!haveKeys.get("Rotate")){
                keys.remove("Rotate");
                notifyIfReady();
            }else if(duration<=0){
                keys.remove("Rotate");
                notifyIfReady();
            }else{
                animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        keys.remove("Rotate");
                        notifyIfReady();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        keys.remove("Rotate");
                        notifyIfReady();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
                // Seeks after start. savedPlayTime holds the time saved by run, or 0 on a first
                // start, and it is reset below on every path.
                animator.setCurrentPlayTime(savedPlayTime);
            }
        }else{
            if(autoAdvance&&!haveKeys.get("Rotate")){
                keys.remove("Rotate");
                notifyIfReady();
            }else if(duration<=0){
                keys.remove("Rotate");
                notifyIfReady();
            }else{
                compatAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "rotation", from, to);
                compatAnimator.setDuration(duration);
                compatAnimator.setInterpolator(new LinearInterpolator());
                compatAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

                    }
                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                        keys.remove("Rotate");
                        notifyIfReady();
                    }

                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
                        keys.remove("Rotate");
                        notifyIfReady();
                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

                    }
                });
                compatAnimator.start();
                compatAnimator.setCurrentPlayTime(savedPlayTime);
            }
        }
        savedPlayTime = 0l;
    }
}
