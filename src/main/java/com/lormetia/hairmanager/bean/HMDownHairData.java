/*
 * Carries a preset action string, an s_uid string, and a photoids list of Long values that starts
 * empty.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMDownHairData {
	public String action = "mft_photo_cn_to_user_set";
	public String s_uid;
	public ArrayList<Long> photoids = new ArrayList<Long>();
}
