/*
 * Wraps status and message around one HMQRCodeData result, null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMQRCodeAnalyze {
    public String message;
    public HMQRCodeData result;
    public String status;
}
