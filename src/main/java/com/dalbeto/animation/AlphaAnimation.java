/*
 * Fades a view's alpha between two values as a step that the Step callbacks drive. tryStart claims
 * the "Alpha" key, start works out a duration, and runAnimator builds a linear ObjectAnimator
 * whose end and cancel listeners remove the key from keys and call notifyIfReady. run cancels the
 * animator while saving its play time, and resume rebuilds it and seeks back to that time. Above
 * API level 10 the platform android.animation classes are used; otherwise the nineoldandroids
 * copies of the same calls are used.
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
 * This animation will always require "Alpha" key
 * 这个动画将被改变value的alpha属性
 */
public class AlphaAnimation extends Step {
    private View target;
    private float from;
    private float to;

    private int duration;

    private ObjectAnimator animator;
    private com.nineoldandroids.animation.ObjectAnimator compatAnimator;

    //use for programmer defined capture 用户定义程序变量自动截取
    private boolean captureEnd = false;
    private boolean captureStart = false;


    //play time saved on pause, restored when the animator is started again
    private long savedPlayTime = 0l;
    public AlphaAnimation(View target,float from,float to,int interval){
        this.target = target;
        this.from = from;
        this.to = to;

        this.interval= interval;

        registerKey();
    }
    /**
     * Only one end is given; the other end is taken from the view's alpha when the animator runs
     * 只给出一端,另一端在动画运行时取view当前的alpha
     * */
    public AlphaAnimation(View target,float fromOrTo,boolean isFrom,int interval){
        this.target = target;
        if(isFrom){
            from = fromOrTo;
            captureEnd = true;
        }else{
            to = fromOrTo;
            captureStart = true;
        }

        this.interval= interval;

        registerKey();
    }
    public void registerKey() {
        requiredKeys.add("Alpha");
    }
    public void activate() {
        keys.add("Alpha");
    }
    @Override
    public int tryStart(HashMap<String, Boolean> haveKeys) {
        boolean start = true;
        if(autoAdvance){
            if( !haveKeys.get("Alpha") ){
                start = false;
            }
        }
        if(start){
            activate();
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public void start(HashMap<String, Boolean> haveKeys,BooleanHolder options) {
        this.options = options;

        // Milliseconds left until the inherited startTime. A startTime 300 ms ahead gives 300, and
        // a past one is clamped to 1. A non-positive interval forces 0, so runAnimator releases
        // the key without animating.
        duration = (int)(startTime-System.currentTimeMillis());
        if(duration<=0)duration = 1;
        if(interval<=0)duration = 0;

        runAnimator(haveKeys);
    }

    @Override
    public void onTimeout(HashMap<String, Boolean> haveKeys) {
        // Cancels only when autoAdvance is set, the key is held and haveKeys no longer grants it.
        // The null checks cover a timeout that arrives before runAnimator has created an animator.
        if(autoAdvance){
            if(!haveKeys.get("Alpha")){
                if(hasKey("Alpha")){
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
        // end() jumps the view to the to value, after which the end listener releases the key; it
        // expects runAnimator to have created the animator for this API branch.
        if( hasKey("Alpha") ){
            if(Build.VERSION.SDK_INT>10){
                animator.end();
            }else{
                compatAnimator.end();
            }
        }
    }
    @Override
    public void run() {
        // The play time is read before cancelling, so resume can seek back to where the fade
        // stopped.
        if(hasKey("Alpha")){
            if(Build.VERSION.SDK_INT>10){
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
    private void runAnimator(HashMap<String, Boolean> haveKeys){
        // The flags are cleared once read, so a later resume keeps the first captured alpha
        // instead of reading the view mid-fade.
        if(captureEnd){
            to = target.getAlpha();
            captureEnd=false;
        }
        if(captureStart){
            from = target.getAlpha();
            captureStart =false;
        }

        if(Build.VERSION.SDK_INT>10){
            if(autoAdvance&&!haveKeys.get("Alpha")){
                keys.remove("Alpha");
                notifyIfReady();
            }else if(duration<=0){
                keys.remove("Alpha");
                notifyIfReady();
            }else{
                animator = ObjectAnimator.ofFloat(target, "alpha", from, to);
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        keys.remove("Alpha");
                        notifyIfReady();
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        keys.remove("Alpha");
                        notifyIfReady();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();

                // Seeks after start so a resumed fade continues at the saved time; on a first
                // start savedPlayTime is 0 and the fade begins at from.
                animator.setCurrentPlayTime(savedPlayTime);
            }
        }else{
            if(autoAdvance&&!haveKeys.get("Alpha")){
                keys.remove("Alpha");
                notifyIfReady();
            }else if(duration<=0){
                keys.remove("Alpha");
                notifyIfReady();
            }else{
                compatAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "alpha", from, to);
                compatAnimator.setDuration(duration);
                compatAnimator.setInterpolator(new LinearInterpolator());
                compatAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

                    }
                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                        keys.remove("Alpha");
                        notifyIfReady();
                    }
                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
                        keys.remove("Alpha");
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

        // Reset on every path, including the early releases, so a saved time is applied at most
        // once.
        savedPlayTime = 0l;
    }
}
