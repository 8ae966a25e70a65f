/*
 * Groups a status and message string with a list of HMHairCommentData entries; result stays null
 * until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMHairCommentAnalyze {
    public String status;
    public String message;

    public ArrayList<HMHairCommentData> result;
}
