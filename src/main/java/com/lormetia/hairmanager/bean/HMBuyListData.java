/*
 * One entry of HMBuyListParentData.consume_list, itself carrying a nested consume_list of
 * HMProductOrderData items.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMBuyListData{
	public String id;
	public String uid;
	public String customer_id;
	public String customer_name;
	/**
	 * Starts as an empty string, while the other string fields start null.
	 */
	public String photourl = "";
	public String serial;
	public String amount;
	public String remark;
	public String create_time;
	public int pay_type;
	public int specify_type;
	public ArrayList<HMProductOrderData> consume_list = new ArrayList<HMProductOrderData>();
}
