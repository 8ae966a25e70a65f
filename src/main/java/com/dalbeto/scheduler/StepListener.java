/*
 * Single no-argument callback that only signals that a step is ready.
 */
package com.dalbeto.scheduler;

/**
 * 步骤没有剩余关键字(就绪)时的回调
 */

public interface StepListener {
    void onReady();
}
