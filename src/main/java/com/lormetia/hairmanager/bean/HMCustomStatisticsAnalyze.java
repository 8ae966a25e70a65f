/*
 * Status and message start empty rather than null; result stays null until assigned.
 */
package com.lormetia.hairmanager.bean;

public class HMCustomStatisticsAnalyze {
	public String status;
	public String message;
	public HMCustomStatisticsParentData result;

	public HMCustomStatisticsAnalyze() {
		status = "";

		message = "";
	}
}
