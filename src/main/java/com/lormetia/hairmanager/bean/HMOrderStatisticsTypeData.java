/*
 * Holds twelve String figures, an amount and a people value for each of six groupings: man, woman,
 * pay_type 0 and 1, and specify_type 0 and 1. Being text, they must be parsed before any
 * arithmetic.
 */
package com.lormetia.hairmanager.bean;

public class HMOrderStatisticsTypeData {
    public String type_man_amount;
    public String type_man_people;
    public String type_pay_type0_amount;
    public String type_pay_type0_people;
    public String type_pay_type1_amount;
    public String type_pay_type1_people;
    public String type_specify_type0_amount;
    public String type_specify_type0_people;
    public String type_specify_type1_amount;
    public String type_specify_type1_people;
    public String type_woman_amount;
    public String type_woman_people;
}
