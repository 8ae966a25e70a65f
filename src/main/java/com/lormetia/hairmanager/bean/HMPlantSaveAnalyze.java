/*
 * Wraps one HMPlantData result; status and message start empty rather than null.
 */
package com.lormetia.hairmanager.bean;

public class HMPlantSaveAnalyze {
    public HMPlantData result;
    public String status = "";
    public String message = "";
}
