/*
 * Four int counters, total, usable, send and convert, each starting at 0.
 */
package com.lormetia.hairmanager.bean;

public class HMCardData {
	public int total;
	public int usable;
	public int send;
	public int convert;
}
