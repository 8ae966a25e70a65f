/*
 * Same shape as HMFoundTypeActivityData, but with nType 6 instead of 3.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMFoundTypeSmallActivityData extends HMFoundTypeData {
	public ArrayList<HMFoundActivityData> a_hmfadData = new ArrayList<HMFoundActivityData>();

	public HMFoundTypeSmallActivityData() {
		nType = 6;
	}
}
