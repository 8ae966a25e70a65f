/*
 * Carries one int index, passed in on construction and public for direct reads.
 */
package com.lormetia.hairmanager.bean;

public class HMHairColorEvent {
    public int nIndex = 0;

    public HMHairColorEvent(int nIndex) {
        this.nIndex = nIndex;
    }
}
