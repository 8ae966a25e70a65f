/*
 * String fields for one entry plus two flags, bSimple and bLogin, both starting false.
 */
package com.lormetia.hairmanager.bean;

public class HMFoundActivityData {
	public String tId;
	public String tTitle;
	public String tIntro;
	public String tImage;
	public String tButton;
	public String tButtonText;
	public String tUrl;
	public String tShareUrl;

	public boolean bSimple = false;
	public boolean bLogin = false;
}
