/*
 * Status and message with a list of HMCommentData, null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMCommentAnalyze {
	public String status;
	public String message;
	public ArrayList<HMCommentData> result;
}
