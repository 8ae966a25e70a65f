/*
 * Wraps status and message around a list of HMNetworkHairPackageData, null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMNetworkHairPackageAnalyze {
    public String message;
    public ArrayList<HMNetworkHairPackageData> result;
    public String status;
}
