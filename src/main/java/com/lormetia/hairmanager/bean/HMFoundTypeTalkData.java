/*
 * Adds no fields; its constructor only sets nType to 8.
 */
package com.lormetia.hairmanager.bean;

public class HMFoundTypeTalkData extends HMFoundTypeData {
	public HMFoundTypeTalkData() {
		nType = 8;
	}
}
