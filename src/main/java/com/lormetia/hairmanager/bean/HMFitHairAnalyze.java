/*
 * Unlike HMCustomTest2Analyze, credits and time_stamp are strings here; comment_count and
 * needtocomplete are ints starting at 0.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMFitHairAnalyze {
	public String status;
	public String message;
	public String credits;
	public String time_stamp;
	public int comment_count = 0;
	public int needtocomplete = 0;

	public ArrayList<HMWorksHairData> result;
}
