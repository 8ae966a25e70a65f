package com.dalbeto.login;

/**
 * Base of the login result notifiers: delivered is set once the one result of a login has gone out.
 */
public abstract class BaseLoginNotifier {
    protected boolean delivered = false;
}
