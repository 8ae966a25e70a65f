/*
 * Status, message and a result list, plus credits and time_stamp ints starting at 0.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMCustomTest2Analyze {
	public String status;
	public String message;
	public ArrayList<HMCustomTest2Data> result;

	public int credits = 0;
	public int time_stamp = 0;
}
