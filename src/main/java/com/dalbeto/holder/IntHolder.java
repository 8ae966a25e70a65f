/*
 * Mutable int box, so a callee can hand a value back.
 */
package com.dalbeto.holder;

public class IntHolder {

	public int value;

	public IntHolder(int value) {
		super();
		this.value = value;
	}	
}
