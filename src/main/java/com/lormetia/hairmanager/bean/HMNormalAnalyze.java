/*
 * Holds only a status and message, for replies that carry no result.
 */
package com.lormetia.hairmanager.bean;

public class HMNormalAnalyze {
    
    public String message;
    public String status;
}
