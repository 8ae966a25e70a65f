/*
 * Wraps status and message around one HMMyCenterData result, null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMMyCenterAnalyze {

    public String message;
    public HMMyCenterData result;
    public String status;
}
