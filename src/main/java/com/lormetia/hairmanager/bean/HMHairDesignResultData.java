/*
 * Holds paired description and image strings for type, design, fit and tz, plus a type demo
 * string, all null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMHairDesignResultData {
    public String type;
    public String typedemo;
    public String typedesc;
    public String typeimage;
    public String designdesc;
    public String designimage;
    public String fitdesc;
    public String fitimage;
    public String tzdesc;
    public String tzimage;
}
