/*
 * Status and message with one HMCodeData result, null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMCodeAnalyze {
	public String status;
	public String message;
	public HMCodeData result;
}
