/*
 * A list of color strings plus type and desc strings, all null initially.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMColorResultData {
	public ArrayList<String> colors;
	public String type;
	public String desc;
}
