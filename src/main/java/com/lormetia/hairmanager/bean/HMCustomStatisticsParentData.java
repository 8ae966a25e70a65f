/*
 * Four lists of HMCustomStatisticsData rows, style, gender, age and career, each null until
 * assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMCustomStatisticsParentData {
	public ArrayList<HMCustomStatisticsData> style_list;
	public ArrayList<HMCustomStatisticsData> gender_list;
	public ArrayList<HMCustomStatisticsData> age_list;
	public ArrayList<HMCustomStatisticsData> career_list;
}
