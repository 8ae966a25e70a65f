/*
 * One comment entry; create_time is a long and every other field is a string.
 */
package com.lormetia.hairmanager.bean;

public class HMCommentData {
	public String photoid;
	public String PhotoName;
	public String PhotoThumb;
	public String uid;
	public String avatar;
	public String nick_name;
	public String content;
	public long create_time;
}
