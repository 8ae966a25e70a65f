/*
 * Groups per-project rows, String totals and one HMOrderStatisticsTypeData; totals are text, so
 * sums need parsing first.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMOrderStatisticsParentData {
    public ArrayList<HMOrderStatisticsProjectData> project_list;
    public String total_amount;
    public String total_people;
    public HMOrderStatisticsTypeData type_list;
}
