/*
 * Mutable float box, so a callee can hand a value back.
 */
package com.dalbeto.holder;

public class FloatHolder {

	public float value;

	public FloatHolder(float value) {
		super();
		this.value = value;
	}
}
