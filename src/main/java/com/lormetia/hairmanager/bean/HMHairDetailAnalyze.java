/*
 * Groups a status and message string with a single HMHairDetailData result, which stays null until
 * assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMHairDetailAnalyze {
    public String status;
    public String message;

    public HMHairDetailData result;
}
