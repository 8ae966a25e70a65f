/*
 * Holds one province's id, name, parent_id, sort and its HMCityData list, which starts null.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMProvinceData {
    public ArrayList<HMCityData> cities;
    public String id;
    public String name;
    public String parent_id;
    public int sort;
}
