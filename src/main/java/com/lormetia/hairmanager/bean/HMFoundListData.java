/*
 * Holds a list of HMFoundTypeData subclasses, which set nType to values such as 1, 2, 3, 6, 7 and
 * 8.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMFoundListData {
	public ArrayList<HMFoundTypeData> a_hmfldViewList = new ArrayList<HMFoundTypeData>();
}
