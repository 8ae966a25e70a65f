/*
 * Status and message with a single HMBindingData result, null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMBindingAnalyze {
	public String status;
	public String message;
	public HMBindingData result;
}
