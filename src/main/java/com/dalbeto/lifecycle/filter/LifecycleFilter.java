package com.dalbeto.lifecycle.filter;

/**
 * What an ActivityLifecycleHook is set up with (ActivityLifecycleHook.init); each hook's
 * shouldHandle decides from it whether the hook runs.
 */
public interface LifecycleFilter {
}
