/*
 * Holds one project's name, amount and people, all kept as Strings.
 */
package com.lormetia.hairmanager.bean;

public class HMOrderStatisticsProjectData {
    public String amount;
    public String name;
    public String people;
}
