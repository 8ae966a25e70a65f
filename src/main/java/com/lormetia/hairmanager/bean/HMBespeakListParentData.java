/*
 * Holds reserve_list, which starts empty rather than null, and count starting at 0.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMBespeakListParentData {
	public ArrayList<HMBespeakListData> reserve_list = new ArrayList<HMBespeakListData>();
	public int count = 0;
}
