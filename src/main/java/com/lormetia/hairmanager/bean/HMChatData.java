/*
 * One chat entry in which time is a string while dateline is a long; width, height and src are
 * strings too.
 */
package com.lormetia.hairmanager.bean;

public class HMChatData {
	public String miid;
	public String avatar;
	public String uid;
	public String time;
	public String message;
	public String user_name;
	public String nick_name;
	public long dateline;
	public String width,height,src;
}
