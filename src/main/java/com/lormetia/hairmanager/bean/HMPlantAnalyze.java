/*
 * Wraps a list of HMPlantData; status and message start empty rather than null.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMPlantAnalyze {
    
    public ArrayList<HMPlantData> result;
    public String status = "";
    public String message = "";
}
