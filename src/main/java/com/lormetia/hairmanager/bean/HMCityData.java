/*
 * Plain row of id, name and parent_id strings with an int sort value.
 */
package com.lormetia.hairmanager.bean;

public class HMCityData {
	public String id;
	public String name;
	public String parent_id;
	public int sort;
}
