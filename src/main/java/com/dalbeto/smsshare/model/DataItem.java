/*
 * A ValueItem that adds an integer code and a string value; all four fields are set in one step
 * through the static factory.
 */
package com.dalbeto.smsshare.model;

import com.dalbeto.share.data.ValueItem;

public class DataItem extends ValueItem {
	private int code = 0;
	private String value = "";
	
	/**
	 * Writes the inherited label and text fields directly, next to this class's own code and
	 * value.
	 */
	static public DataItem create(String label, String text, int code, String value) {
		DataItem item = new DataItem();
		item.label = label;
		item.text = text;
		item.code = code;
		item.value = value;
		return item;
	}

	public int getCode() {
		return code;
	}
	
	public String getValue() {
		return value;
	}
}
