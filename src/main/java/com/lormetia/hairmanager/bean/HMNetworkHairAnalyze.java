/*
 * Wraps status and message around a list of HMNetworkHairData, null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMNetworkHairAnalyze {
    public String message;
    public ArrayList<HMNetworkHairData> result;
    public String status;
}
