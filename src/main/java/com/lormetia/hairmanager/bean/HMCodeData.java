/*
 * Carries a single int, second, which defaults to 0.
 */
package com.lormetia.hairmanager.bean;

public class HMCodeData {
	public int second;
}
