/*
 * Wraps status and message around a list of HMPlayingData, null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMPlayingAnalyze {
    public String message;
    public ArrayList<HMPlayingData> result;
    public String status;
}
