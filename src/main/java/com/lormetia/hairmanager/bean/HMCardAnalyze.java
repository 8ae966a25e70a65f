/*
 * Status and message with one HMCardData result, null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMCardAnalyze {
	public String status;
	public String message;
	public HMCardData result;
}
