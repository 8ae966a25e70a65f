package com.dalbeto.manager;

/**
 * Base of the managers that report one result per request: notified is set once the result has
 * gone out.
 */
public abstract class BaseManager {
    protected boolean notified = false;
}
