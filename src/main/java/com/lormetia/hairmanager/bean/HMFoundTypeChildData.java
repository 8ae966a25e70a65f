/*
 * Adds no fields; its constructor only sets nType to 2.
 */
package com.lormetia.hairmanager.bean;

public class HMFoundTypeChildData extends HMFoundTypeData {
	public HMFoundTypeChildData() {
		nType = 2;
	}
}
