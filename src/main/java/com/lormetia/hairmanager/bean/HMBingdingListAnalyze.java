/*
 * Like HMBindingAnalyze, but result is a list of HMBindingData, null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMBingdingListAnalyze {
	public String status;
	public String message;
	public ArrayList<HMBindingData> result;
}
