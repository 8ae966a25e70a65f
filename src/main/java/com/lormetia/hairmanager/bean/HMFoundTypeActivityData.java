/*
 * Subclass with nType 3 carrying its own list of HMFoundActivityData, empty at start.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMFoundTypeActivityData extends HMFoundTypeData {
	public ArrayList<HMFoundActivityData> a_hmfadData = new ArrayList<HMFoundActivityData>();

	public HMFoundTypeActivityData() {
		nType = 3;
	}
}
