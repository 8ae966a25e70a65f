/*
 * Defines what a SequenceRunner drives. Each step holds its own timing and key lists and
 * implements the start, run, cancel, resume and timeout hooks that the runner calls according to
 * its state.
 */
package com.dalbeto.scheduler;

import com.dalbeto.holder.BooleanHolder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述一个执行步骤,有开始状态和终结状态
 */

public abstract class Step{

    public long startTime;
    protected StepListener listener;
    protected int interval;
    protected boolean autoAdvance = true;
    public BooleanHolder options;

    public ArrayList<String> keys = new ArrayList<String>();
    protected ArrayList<String> requiredKeys = new ArrayList<String>();

    protected boolean finished = false;

    public void setListener(StepListener listener){
        this.listener = listener;
    }

    /**
     * 没有剩余关键字时通知监听器
     */
    public void notifyIfReady(){
        // An empty keys list means the step is done. The runner's listener then queues the
        // messages that advance the sequence.
        if(keys.size() == 0 && listener != null){ listener.onReady(); }
    }

    public boolean hasKey(String key){
        return keys.indexOf(key) >= 0;
    }

    public int getInterval(){ return interval;}
    /**
     * Return 0 to halt the runner's message loop, 1 to be started, and any other value to be
     * skipped.
     */
    public abstract int     tryStart(HashMap<String, Boolean> pending);
    public abstract void    start(HashMap<String, Boolean> pending, BooleanHolder options);
    public abstract void    cancel();
    public abstract void    onTimeout(HashMap<String, Boolean> pending);
    public abstract void    run();
    public abstract void    resume(HashMap<String, Boolean> pending);

}
