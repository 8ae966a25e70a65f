/*
 * Moves a view along its y property between two positions, using the same key handshake as the
 * other steps with the key "MoveY". tryStart claims the key, start computes the duration, and
 * runAnimator runs an ObjectAnimator whose end and cancel listeners remove the key and call
 * notifyIfReady. Unlike the alpha and rotation steps, it keeps its interpolator in a field. Its
 * cancel also stops the view where it is instead of jumping to the end value.
 */
package com.dalbeto.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dalbeto.holder.BooleanHolder;
import com.dalbeto.scheduler.Step;

import java.util.HashMap;

/**
 * This animation will always require "MoveY" key
 * 这个将绑定y轴移动动画 即view的y属性
 */
public class TranslateYAnimation extends Step {
    private View target;
    private float from;
    private float to;

    private int duration;

    private ObjectAnimator animator;
    private com.nineoldandroids.animation.ObjectAnimator compatAnimator;

    private boolean captureEnd = false;
    private boolean captureStart = false;

    /**
     * Shared by both API branches. The compat branch casts it to
     * android.view.animation.Interpolator, which LinearInterpolator implements, so a replacement
     * must implement both interfaces or the cast throws.
     */
    private TimeInterpolator interpolator = new LinearInterpolator();

    private long savedPlayTime = 0l;
    public TranslateYAnimation(View target, float from, float to, int interval){
        this.target = target;
        this.from = from;
        this.to = to;

        this.interval= interval;

        registerKey();
    }
    public void registerKey() {
        requiredKeys.add("MoveY");
    }

    public void activate() {
        keys.add("MoveY");
    }

    @Override
    public int tryStart(HashMap<String, Boolean> haveKeys) {
        if(autoAdvance){
            if(!haveKeys.get("MoveY")){
                return 2;
            }
        }
        activate();
        return 1;
    }
    @Override
    public void start(HashMap<String, Boolean> haveKeys,BooleanHolder options) {
        this.options = options;
        // Example: a startTime 250 ms ahead gives a 250 ms move, and a past startTime clamps to 1
        // ms. A non-positive interval sets 0, and the key is released without moving.
        duration = (int) (startTime-System.currentTimeMillis());
        if(duration<=0)duration = 1;
        if(interval<=0)duration = 0;
        runAnimator(haveKeys);
    }
    @Override
    public void onTimeout(HashMap<String, Boolean> haveKeys) {
        if(autoAdvance){
            if(!haveKeys.get("MoveY")){
                if(hasKey("MoveY")){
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
        if(hasKey("MoveY")){
            if(Build.VERSION.SDK_INT>10){
                // cancel() leaves y wherever the move had reached, and the cancel listener then
                // releases "MoveY".
                animator.cancel();
            }else{
                compatAnimator.cancel();
            }
        }
    }

    @Override
    public void run() {
        if(hasKey("MoveY")){
            if(Build.VERSION.SDK_INT>10){
                // The play time is taken before the cancel, so resume can restart the move part
                // way through.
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
        // y is the view's top in its parent plus translationY, the same property the animator
        // sets.
        if(captureEnd){
            to = target.getY();
            captureEnd=false;
        }
        if(captureStart){
            from = target.getY();
            captureStart =false;
        }

        if(Build.VERSION.SDK_INT>10){
            // If autoAdvance is set and "MoveY" has been withdrawn, or duration is 0, nothing
            // animates and the key is simply released.
            if(autoAdvance&&!haveKeys.get("MoveY")){
                keys.remove("MoveY");
                notifyIfReady();
            }else if(duration<=0){
                keys.remove("MoveY");
                notifyIfReady();
            }else{
                animator = ObjectAnimator.ofFloat(target, "y", from, to);
                animator.setDuration(duration);
                animator.setInterpolator(interpolator);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        keys.remove("MoveY");
                        notifyIfReady();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        keys.remove("MoveY");
                        notifyIfReady();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
                // Applied after start: after a run, the move resumes at the saved point with the
                // same duration; otherwise savedPlayTime is 0.
                animator.setCurrentPlayTime(savedPlayTime);
            }
        }else{
            if(autoAdvance&&!haveKeys.get("MoveY")){
                keys.remove("MoveY");
                notifyIfReady();
            }else if(duration<=0){
                keys.remove("MoveY");
                notifyIfReady();
            }else{
                compatAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "y", from, to);
                compatAnimator.setDuration(duration);
                compatAnimator.setInterpolator((Interpolator) interpolator);
                compatAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

                    }
                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                        keys.remove("MoveY");
                        notifyIfReady();
                    }

                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
                        keys.remove("MoveY");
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
        // Cleared on every path, so only the first pass after a run seeks.
        savedPlayTime = 0l;
    }
}
