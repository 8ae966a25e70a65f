/*
 * Style result: type, feature and design texts, plus color and star lists that stay null until
 * assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 风格封装数据
 */

public class HMStyleResultData {
    public String type;
    public ArrayList<String> colors;
    public String feature;
    public String designFit;
    public String dye;
    public ArrayList<String> stars;
    public String designX;
    public String designYaoSu;
    public String designYaoDian;
    public HMStyleResultData()
    {

    }
}
