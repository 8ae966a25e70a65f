/*
 * One binding entry; type defaults to 0 and both name strings to null.
 */
package com.lormetia.hairmanager.bean;

public class HMBindingData {
	public int type = 0;
	public String user_name;
	public String nick_name;
}
