/*
 * Runs a list of Step objects one at a time through a small state machine driven by an internal
 * queue of integer messages. Ranges choose which steps run and how many times. Every public action
 * becomes a message passed to post(), which drains the queue through processMessage() on the
 * calling thread. A step normally moves from INIT to QUEUED to RUNNING, then to STOPPING after
 * execute, and the runner advances once the step reports ready. pendingKeys is one key map handed
 * to every step, filled by addStep() and updated by checkPending().
 */
package com.dalbeto.scheduler;

import android.os.Handler;
import android.os.Message;
import com.dalbeto.holder.BooleanHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 顺序执行器,可以选择跳过某一步骤
 */

public class SequenceRunner{

    private ArrayList<Step> steps   = new ArrayList<Step>();
    private ArrayList<Range> ranges = new ArrayList<Range>();
    /**
     * rangeIndex selects the active range, stepOffset is the position inside it, and repeatIndex
     * counts passes starting at 1.
     */
    private int rangeIndex = 0;
    private int stepOffset = 0;
    private int repeatIndex = 1;
    private int interval = 0;
    private long startTime = -1;
    private int state = 0;
    /**
     * While busy is true, post() only queues messages, so a step callback that posts during a
     * drain cannot re-enter processMessage.
     */
    private boolean busy = false;
    private BooleanHolder options;
    private FinishListener listener;
    private HashMap<String, Boolean> pendingKeys = new HashMap<String, Boolean>();
    private Queue<Integer> messages = new LinkedList<Integer>();

    private final int   STATE_INIT     = 0;
    private final int   STATE_QUEUED   = 1;
    private final int   STATE_RUNNING  = 2;
    private final int   STATE_DONE     = 3;
    private final int   STATE_STOPPING = 4;
    private final int   STATE_PENDING  = 5;

    private final int   MSG_CHECK              = 0;
    private final int   MSG_START_STEP         = 1;
    private final int   MSG_EXECUTE            = 2;
    private final int   MSG_RESUME             = 3;
    private final int   MSG_STOP               = 4;
    private final int   MSG_ADVANCE            = 5;
    private final int   MSG_RETRY_DONE         = 6;
    private final int   MSG_TIMEOUT            = 7;
    IndexCallback callback;

    public SequenceRunner(){
    }

    public void start(BooleanHolder options){
        this.options = options;
        // With no steps the runner finishes at once, and the listener, if set, is notified before
        // any message is queued.
        if(steps.size() == 0){ finish(); return ; }
        // Without explicit ranges every step runs once: addRange(1, n, 1) becomes start 0, end
        // n-1, repeat 1.
        if(ranges.size() == 0){ addRange(1, steps.size(), 1); }
        for(int i=0;i<steps.size();i++){
            // Only steps added before start() get this listener. It reports currentIndex(), not
            // the position of the step that fired.
            steps.get(i).setListener(new StepListener() {
                @Override
                public void onReady() {
                    if(callback != null){ callback.onStep(currentIndex()); }

                    // RETRY_DONE must come before ADVANCE, because it turns RUNNING into INIT, the
                    // only state in which ADVANCE moves on. A step already in STOPPING becomes
                    // PENDING instead and waits for RESUME.
                    post(MSG_RETRY_DONE);
                    post(MSG_ADVANCE);
                }
            });
        }
        startTime = System.currentTimeMillis();
        post(MSG_CHECK);
        post(MSG_START_STEP);
        // options must be non-null here. When its value is true, EXECUTE follows right after
        // START_STEP, so the first step runs as soon as it starts.
        if(this.options.value) post(MSG_EXECUTE);
    }

    public void addStep(Step step){
        for(int i=0;i<step.requiredKeys.size();i++){
            // A key required by several steps is stored once and reset to true.
            pendingKeys.put(step.requiredKeys.get(i), true);
        }
        steps.add(step);
    }

    /**
     * 已结束时返回 true;否则把给定关键字标记为 false,并延时投递超时消息
     */
    public boolean checkPending(HashMap<String, Boolean> pending){
        if(isFinished()){ return true; }
        // The other map contributes only its keys; their values are ignored.
        for(String key:pending.keySet()){ pendingKeys.put(key, false); }
        // The no-argument Handler binds to the calling thread's Looper. Because dispatchMessage is
        // overridden, the message delayed by 1 ms becomes a TIMEOUT posted later on that thread
        // rather than now.
        Handler handler = new Handler(){
            @Override
            public void dispatchMessage(Message msg) {
                SequenceRunner.this.post(MSG_TIMEOUT);
            }
        };
        handler.sendEmptyMessageDelayed(0, 1);
        return false;
    }

    public HashMap<String, Boolean> getPendingKeys(){
        return pendingKeys;
    }

    public void stop(){
        post(MSG_STOP);
    }

    public void execute(){
        post(MSG_EXECUTE);
    }

    public void finish(){
        state = STATE_DONE;
        // When finish() is called directly, as start() and TaskScheduler do for empty runners,
        // busy stays set, so later posts are only queued.
        busy = true;
        if(listener != null){ listener.onFinish(); }
    }

    public void addRange(int fromIndex, int toIndex, int repeatCount){
        Range range = new Range();
        // Indices are 1-based and inclusive and are stored 0-based, and reversed bounds are
        // swapped. For example, addRange(5, 2, 3) gives start 1, end 4, repeat 3.
        if(fromIndex <= toIndex){
            range.start = fromIndex - 1;
            range.end = toIndex - 1;
        }else{
            range.end = fromIndex - 1;
            range.start = toIndex - 1;
        }
        range.repeat = repeatCount;
        // A count of 0 still runs the range once, because repeatIndex is compared with repeat only
        // after a full pass (2 > 0).
        if(range.repeat < 0){ range.repeat = 0; }
        ranges.add(range);
    }

    public void setInterval(int intervalKey){
        this.interval = intervalKey;
    }

    public int getStepCount(){ return steps.size(); }

    public boolean isFinished(){ return state == STATE_DONE; }

    private boolean processMessage(){
        boolean result = false;
        // The message is removed before the finished check, so messages that arrive after DONE are
        // consumed and dropped.
        int msg = messages.poll();
        if(isFinished()){ return result; }
        switch(msg){
            case MSG_CHECK:
                if(state == STATE_INIT){
                    Step step = steps.get(currentIndex());
                    int startState = step.tryStart(pendingKeys);
                    // tryStart decides the step's fate. A result of 0 makes processMessage return
                    // true, ending the drain in post(); 1 queues the step for START_STEP; any
                    // other value skips it via ADVANCE.
                    if(startState == 0){ result = true; }
                    else if(1 == startState){ state = STATE_QUEUED; result = false;}
                    else{ post(MSG_ADVANCE); }
                }
                break;
            case MSG_START_STEP:
                if(state == STATE_QUEUED){
                    state = STATE_RUNNING;
                    int index = currentIndex();
                    Step step = steps.get(index);
                    // Start times accumulate. Starting at T with intervals 100 and 200, the first
                    // step gets T+100 and the second gets T+300.
                    step.startTime = this.startTime + step.getInterval();
                    this.startTime = step.startTime;
                    step.start(pendingKeys, this.options);
                }
                break;
            case MSG_EXECUTE:
                if(state == STATE_RUNNING){
                    state = STATE_STOPPING;
                    Step step = steps.get(currentIndex());
                    step.run();
                }
                break;
            case MSG_RESUME:
                if(state == STATE_STOPPING){
                    state = STATE_RUNNING;
                    Step step = steps.get(currentIndex());
                    step.resume(pendingKeys);
                }
                if(state == STATE_PENDING){
                    state = STATE_RUNNING;
                    post(MSG_RETRY_DONE);
                    post(MSG_ADVANCE);
                }
                break;
            case MSG_STOP:
                if(state == STATE_RUNNING){
                    Step step = steps.get(currentIndex());
                    step.cancel();
                }
                // STOP ends the runner from any state but, unlike finish(), does not notify the
                // FinishListener.
                state = STATE_DONE;
                break;
            case MSG_ADVANCE:
                if(state == STATE_INIT) {
                    // For a range with start 1, end 2 and repeat 2, the indices run 1, 2, 1, 2.
                    // Passing end bumps repeatIndex, and once repeatIndex exceeds repeat the next
                    // range begins at offset 0, or the runner finishes if no range is left.
                    this.stepOffset++;
                    if (this.currentIndex() > this.ranges.get(rangeIndex).end) {
                        repeatIndex++;
                        if(repeatIndex > this.ranges.get(rangeIndex).repeat){
                            rangeIndex++;
                            if(rangeIndex >= this.ranges.size()){
                                this.finish();
                                break;
                            }
                            repeatIndex = 1;
                        }
                        this.stepOffset = 0;
                    }
                    post(MSG_CHECK);
                    post(MSG_START_STEP);
                }
                break;
            case MSG_RETRY_DONE:
                if(state == STATE_RUNNING){
                    state = STATE_INIT;
                }
                if(state == STATE_STOPPING){ state = STATE_PENDING; }
                break;
            case MSG_TIMEOUT:
                if(state == STATE_RUNNING){
                    Step step = steps.get(currentIndex());
                    step.onTimeout(pendingKeys);
                    this.startTime = System.currentTimeMillis();
                }
                break;
        }
        return result;
    }

    final int currentIndex(){
        if(repeatIndex == 1 && rangeIndex == 0){
            // A range reaching past the step list makes the later steps.get calls throw.
            return ranges.get(rangeIndex).start + this.stepOffset;
        }else{
            return ranges.get(rangeIndex).start + stepOffset;
        }
    }

    final void post(int msg){
        messages.offer(msg);
        if(!busy) {
            busy = true;
            boolean result = false;
            // Only the outermost call runs this loop. If processMessage returns true, the loop
            // stops with busy still set and leaves the remaining messages queued.
            while(!messages.isEmpty()){
                result = processMessage();
                if(result){ break; }
            }
            if(!result){ busy = false; }
        }
    }

}
