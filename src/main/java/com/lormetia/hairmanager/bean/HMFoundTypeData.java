/*
 * Abstract base whose nType starts at 0 until a subclass constructor overwrites it.
 */
package com.lormetia.hairmanager.bean;

public abstract class HMFoundTypeData {
	public int nType = 0;
}
