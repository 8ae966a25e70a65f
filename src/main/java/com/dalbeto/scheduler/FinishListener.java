/*
 * Single no-argument method, so it carries no result or status.
 */
package com.dalbeto.scheduler;

/**
 * 顺序执行器结束时的回调
 */

public interface FinishListener {
    void onFinish();
}
