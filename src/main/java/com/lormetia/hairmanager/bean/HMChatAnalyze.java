/*
 * Status and message with a list of HMChatData, null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMChatAnalyze {
	public String status;
	public String message;
	public ArrayList<HMChatData> result;
}
