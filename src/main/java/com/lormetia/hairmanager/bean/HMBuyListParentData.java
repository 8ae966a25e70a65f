/*
 * Holds consume_list, empty rather than null at construction, and count starting at 0.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMBuyListParentData{
	public ArrayList<HMBuyListData> consume_list = new ArrayList<HMBuyListData>();
	public int count = 0;
}
