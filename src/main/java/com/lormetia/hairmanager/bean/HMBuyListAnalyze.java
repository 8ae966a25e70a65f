/*
 * Status and message, with result starting as an empty HMBuyListParentData rather than null.
 */
package com.lormetia.hairmanager.bean;

public class HMBuyListAnalyze{
	public String status;
	public String message;
	public HMBuyListParentData result = new HMBuyListParentData();
}
