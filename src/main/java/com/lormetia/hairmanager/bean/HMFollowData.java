/*
 * Single int follow, set to 0 by the constructor.
 */
package com.lormetia.hairmanager.bean;

public class HMFollowData {
	public int follow;

	public HMFollowData() {
		follow = 0;
	}
}
