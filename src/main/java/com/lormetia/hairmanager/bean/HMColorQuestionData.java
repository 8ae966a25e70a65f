/*
 * A title with a list of HMPictureQuestionData options, null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMColorQuestionData {
	public String title;
	public ArrayList<HMPictureQuestionData> options;
}
