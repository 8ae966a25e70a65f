/*
 * One record whose create_time is a long and whose user_code_list holds HMCardNumberData entries.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMCardRecordData {
	public String id;
	public String uid;
	public long create_time;
	public String create_user;
	public String user_name;
	public String user_phone;
	public String share_url;
	public int num;
	public String record_url;
	public String to_uid;
	public String to_customerid;

	/**
	 * Starts as an empty list, so it can be iterated without a null check.
	 */
	public ArrayList<HMCardNumberData> user_code_list = new ArrayList<HMCardNumberData>();
}
