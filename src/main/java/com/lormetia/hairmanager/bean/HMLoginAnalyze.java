/*
 * Wraps status and message around one HMUserData result, null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMLoginAnalyze {
    
    public String message;
    public HMUserData result;
    public String status;
}
