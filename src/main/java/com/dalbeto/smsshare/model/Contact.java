/*
 * Holds one address-book entry (name, phone number and an optional photo) as filled in by the
 * contact loader, and gives the name's full pinyin spelling on demand.
 */
package com.dalbeto.smsshare.model;

import android.graphics.Bitmap;

import com.dalbeto.algorithm.JKConvert;

import java.util.ArrayList;

public class Contact {
	/**
	 * 联系人的头像
	 */
	private Bitmap photo = null;
	
	/**
	 * 电话
	 */
	private String phone;
	
	/**
	 * 名称
	 */
	private String name;
	
	private ArrayList<Object> tags = new ArrayList<Object>();
	
	public Bitmap getPhoto() {
		return photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * The pinyin is computed again on each call from the current name, so it follows any later
	 * setName.
	 */
	public String getPinYin() {
		return JKConvert.toFullPinYin(this.name);
	}

	public void setName(String name) {
		this.name = name;
	}
}
