/*
 * Status and message with one HMFollowData result, null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMFollowAnalyze {
	public String status;
	public String message;
	public HMFollowData result;
}
