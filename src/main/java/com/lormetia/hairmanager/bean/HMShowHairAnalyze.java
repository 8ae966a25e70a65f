/*
 * Response wrapper whose result is a list of hairstyle posts, null until filled.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 展示发型解析
 */

public class HMShowHairAnalyze {
    public String status;
    public String message;
    public ArrayList<HMShowHairData> result;
    public HMShowHairAnalyze()
    {

    }
}
