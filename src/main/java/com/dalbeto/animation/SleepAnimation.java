/*
 * Waits for a delay without touching any view. It holds the "Sleep" key until a Handler message
 * arrives, then removes the key and calls notifyIfReady. The constructor turns autoAdvance off, so
 * while it stays off tryStart claims the key and schedule posts the delayed message.
 */
package com.dalbeto.animation;

import android.os.Handler;
import android.os.Message;

import com.dalbeto.holder.BooleanHolder;
import com.dalbeto.scheduler.Step;

import java.util.HashMap;

/**
 * 区别于其他动画,不播放动画而只提供挂起动作
 */
public class SleepAnimation extends  Step{
    /**
     * Bound to the Looper of the thread that builds the object. schedule replaces it, and
     * removeMessages(0) acts on whichever handler is current.
     */
    private Handler handler = new Handler();
    private int remainingDelay;
    private long startTime2;
    //This animation is for make relative between two step
    public SleepAnimation(final int delayTime){
        interval = delayTime;
        autoAdvance = false;
        registerKey();
    }

    public void registerKey() {
        requiredKeys.add("Sleep");
    }

    public void activate() {
        keys.add("Sleep");
    }

    @Override
    public int tryStart(HashMap<String, Boolean> haveKeys) {

        if(autoAdvance&&!haveKeys.get("Sleep")){
            return 2;
        }else{
            activate();
            return 1;
        }
    }

    @Override
    public void start(final HashMap<String, Boolean> haveKeys, BooleanHolder options) {
        // Example: a startTime 800 ms ahead waits 800 ms, and a past one waits 1 ms. A
        // non-positive interval gives a delay of 0.
        remainingDelay = (int) (startTime - System.currentTimeMillis());
        if(remainingDelay<0)remainingDelay = 1;
        if(interval<=0)remainingDelay = 0;
        schedule(haveKeys, remainingDelay);
    }

    @Override
    public void onTimeout(HashMap<String, Boolean> haveKeys) {
        if(autoAdvance){
            if(!haveKeys.get("Sleep")){
                if(hasKey("Sleep")){
                    handler.removeMessages(0);
                }
            }
        }
    }

    @Override
    public void cancel() {
        if(hasKey("Sleep")){
            handler.removeMessages(0);
        }
    }

    @Override
    public void run() {
        //removes the pending message and keeps the remaining delay for resume
        if(hasKey("Sleep")){
            handler.removeMessages(0);
            // Example: a 1000 ms delay paused 400 ms after schedule leaves 600 ms for resume.
            remainingDelay-=(int) (System.currentTimeMillis() - startTime2);
        }
    }

    @Override
    public void resume(HashMap<String, Boolean> haveKeys) {
        schedule(haveKeys, remainingDelay);
    }
    private void schedule(HashMap<String, Boolean> haveKeys,
                          int delayTime){
        startTime2 = System.currentTimeMillis();

        if(autoAdvance && ( !haveKeys.get("Sleep")||remainingDelay<=0)){
            keys.remove("Sleep");
            notifyIfReady();
        }else{
            // dispatchMessage is overridden, so any message on this handler releases the key.
            handler = new Handler(){
                @Override
                public void dispatchMessage(Message msg) {
                    keys.remove("Sleep");
                    notifyIfReady();
                }
            };
            handler.sendEmptyMessageDelayed(0, delayTime);
        }
    }
}
