/*
 * Groups a list of HMInviteData with int count and total; the list starts null.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMInviteParentData {
    public int count;
    public ArrayList<HMInviteData> list;
    public int total;
}
