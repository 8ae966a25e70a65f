/*
 * Status and message, with result starting as an empty HMBespeakListParentData rather than null.
 */
package com.lormetia.hairmanager.bean;

public class HMBespeakListAnalyze{
	public String status;
	public String message;
	public HMBespeakListParentData result = new HMBespeakListParentData();
}
