/*
 * Mutable boolean box, so a callee can hand a value back.
 */
package com.dalbeto.holder;

public class BooleanHolder {

	public boolean value;
	public BooleanHolder(boolean value) {
		super();
		this.value = value;
	}
	
}
