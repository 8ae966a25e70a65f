/*
 * Status and message with a list of HMChinaHairData, null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMChinaHairAnalyze {
	public String status;
	public String message;
	public ArrayList<HMChinaHairData> result;
}
