/*
 * One entry of HMBespeakListParentData.reserve_list; every field, reserve_time included, is a
 * string.
 */
package com.lormetia.hairmanager.bean;

public class HMBespeakListData{
	public String id;
	public String uid;
	public String customer_id;
	public String reserve_time;
	public String item;
	public String remark;
}
