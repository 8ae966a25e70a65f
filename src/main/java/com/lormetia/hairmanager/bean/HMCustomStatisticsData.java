/*
 * One statistics row in which num and percent are strings, not numbers.
 */
package com.lormetia.hairmanager.bean;

public class HMCustomStatisticsData {
	public String name;
	public String num;
	public String percent;
}
