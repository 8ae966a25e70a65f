/*
 * One code string paired with an int used value that defaults to 0.
 */
package com.lormetia.hairmanager.bean;

public class HMCardNumberData {
	public String code;

	public int used = 0;
}
