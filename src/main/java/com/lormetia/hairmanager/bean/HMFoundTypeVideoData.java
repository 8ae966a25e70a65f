/*
 * Subclass of HMFoundTypeData that holds a list of HMFoundVideoData entries, which starts empty,
 * and sets nType to 5 on construction.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMFoundTypeVideoData extends HMFoundTypeData {

    public ArrayList<HMFoundVideoData> a_hmfvdData = new ArrayList<HMFoundVideoData>();

    public HMFoundTypeVideoData() {
        this.nType = 5;
    }
}
