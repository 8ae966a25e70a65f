/*
 * Follow-up visit records, starting as an empty list, with a count that starts at 0.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 回访解析
 */

public class HMVisitListParentData {
    public ArrayList<HMVisitListData> record_list = new ArrayList<>();
    public int count = 0;
    public HMVisitListParentData()
    {
    }
}
