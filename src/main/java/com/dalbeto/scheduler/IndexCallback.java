/*
 * Single-method callback that carries only the step index, no step data.
 */
package com.dalbeto.scheduler;

/**
 * 某一步骤就绪时回调它的下标
 */

public interface IndexCallback {
    void onStep(int index);
}
