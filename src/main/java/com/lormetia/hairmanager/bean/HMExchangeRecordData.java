/*
 * One record with a long create_time, mostly string fields, and code_list entries of
 * HMCardNumberData.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMExchangeRecordData {
	public String id;
	public String uid;
	public long create_time;
	public String create_user;
	public String user_name;
	public String to_uid;
	public String to_nickname;
	public String to_mobile;
	public String share_url;
	public String code_url;
	public String num;
	public String record_url;
	public String to_customerid;

	/**
	 * remark and description start as empty strings, while the other string fields start null.
	 */
	public String remark = "";
	public String description = "";

	/**
	 * Starts as an empty list rather than null.
	 */
	public ArrayList<HMCardNumberData> code_list = new ArrayList<HMCardNumberData>();
}
