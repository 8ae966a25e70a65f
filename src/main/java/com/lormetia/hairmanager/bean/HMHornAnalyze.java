/*
 * Wraps status and message around a list of HMHornData that may be null.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMHornAnalyze {
    public String message;
    public ArrayList<HMHornData> result;
    public String status;
}
