/*
 * Holds an int ID, png and thumb strings, and the three floats wSize, hSize and bSize.
 */
package com.lormetia.hairmanager.bean;

public class HMNetworkHairData {
    public int ID;
    public float bSize;
    public float hSize;
    public String png;
    public String thumb;
    public float wSize;

}
