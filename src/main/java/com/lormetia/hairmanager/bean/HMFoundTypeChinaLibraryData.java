/*
 * Subclass with nType 1 holding title, content and image strings, each starting empty.
 */
package com.lormetia.hairmanager.bean;

public class HMFoundTypeChinaLibraryData extends HMFoundTypeData {
	public String tTitle = "";
	public String tContent = "";
	public String tImage = "";

	public HMFoundTypeChinaLibraryData() {
		nType = 1;
	}
}
