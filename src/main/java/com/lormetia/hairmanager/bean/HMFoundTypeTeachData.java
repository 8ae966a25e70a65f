/*
 * Adds no fields; its constructor only sets nType to 7.
 */
package com.lormetia.hairmanager.bean;

public class HMFoundTypeTeachData extends HMFoundTypeData {
	public HMFoundTypeTeachData() {
		nType = 7;
	}
}
