/*
 * Groups a status and message string with a list of HMHairCandoData entries; result stays null
 * until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMHairCandoAnalyze {
    public String status;
    public String message;

    public ArrayList<HMHairCandoData> result;
}
