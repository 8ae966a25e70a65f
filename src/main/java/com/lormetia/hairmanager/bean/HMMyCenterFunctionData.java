/*
 * Holds ids, resource ints and a name; tNum starts as the fixed text 获取中 until a real value
 * replaces it.
 */
package com.lormetia.hairmanager.bean;

public class HMMyCenterFunctionData {
    public int nID;
    public int nResource;
    public int nTopResource;
    public String tName;
    public String tNum;

    public HMMyCenterFunctionData() { tNum = "获取中";}
}
