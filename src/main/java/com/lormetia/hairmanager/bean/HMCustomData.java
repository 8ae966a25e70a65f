/*
 * Customer profile strings plus an int type_id, with every default set explicitly by the
 * constructor.
 */
package com.lormetia.hairmanager.bean;

public class HMCustomData {
	public String xxf_username;
	public String head_url;
	public String expensive_times;
	public String birthday;
	public String sex;
	public String phone;
	public String remark;
	public String career;
	public String name;

	public String h_uid;

	//用户是否测试地数据
	public String colortest;
	public String styletest;
	public String hairtest;
	public String facetest;

	public int type_id;

	/**
	 * xxf_username, head_url, expensive_times and h_uid start null while the remaining strings
	 * start as empty strings, so before any assignment only those four can be null; type_id starts
	 * at 0.
	 */
	public HMCustomData() {
		xxf_username = null;
		head_url = null;
		expensive_times = null;

		birthday = "";
		sex = "";
		phone = "";
		remark = "";
		career = "";
		name = "";

		h_uid = null;

		colortest = "";
		styletest = "";
		hairtest = "";
		facetest = "";

		type_id = 0;
	}
}
