/*
 * Wraps status and message around one HMInviteParentData result, null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMInviteAnalyze {
    public String message;
    public HMInviteParentData result;
    public String status;
}
