/*
 * Keeps SequenceRunners that share one options holder, starts each one on schedule, and forwards
 * stop and execute to every runner it holds.
 */
package com.dalbeto.scheduler;

import com.dalbeto.holder.BooleanHolder;
import java.util.ArrayList;

/**
 * 任务调度器,可以加入多个任务
 */

public class TaskScheduler {

    private ArrayList<SequenceRunner> tasks = new ArrayList<SequenceRunner>();
    private BooleanHolder options = new BooleanHolder(false);
    private int nextId = 0;
    private long lastRunMillis;

    public TaskScheduler(BooleanHolder options){
        // A null argument keeps the default holder, whose value is false, so started runners do
        // not queue EXECUTE themselves.
        if(options != null){ this.options = options; }
    }

    /**
     * 加入一个子任务到调度器
     */
    public synchronized int schedule(SequenceRunner runner){
        // The id counts every call, including empty runners, which are finished at once and never
        // kept.
        nextId++;
        if(runner.getStepCount() == 0){ runner.finish(); }
        else{
            ArrayList<SequenceRunner> invalidTasks = new ArrayList<SequenceRunner>();
            for(int i=0;i<tasks.size();i++){
                SequenceRunner task = tasks.get(i);
                // Finished runners are collected first and removed afterwards. Live runners have
                // the new runner's keys marked false and get a timeout queued.
                if(task.checkPending(runner.getPendingKeys())){
                    invalidTasks.add(task);
                }
            }
            for(int i=0;i<invalidTasks.size();i++){ tasks.remove(invalidTasks.get(i)); }

            // The returned id is also passed to the runner as its interval.
            runner.setInterval(nextId);
            tasks.add(runner);
            runner.start(options);
        }
        return nextId;
    }

    /**
     * 停止所有任务
     */
    public void stopAll(){
        for(int i=0;i<tasks.size();i++){
            SequenceRunner task = tasks.get(i);
            task.stop();
        }
    }

    /**
     * 运行所有任务
     */
    public void executeAll(){
        for(int i=0;i<tasks.size();i++){
            SequenceRunner task = tasks.get(i);
            task.execute();
        }
        lastRunMillis = System.currentTimeMillis();
    }

}
