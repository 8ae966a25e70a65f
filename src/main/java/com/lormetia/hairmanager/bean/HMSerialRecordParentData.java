/*
 * Gift result with card-number entries, a code URL and an id, all starting empty rather than null.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 赠送钱包解析
 */

public class HMSerialRecordParentData {
    public ArrayList<HMCardNumberData> code_list = new ArrayList<>();
    public String code_url = "";
    public String id = "";
    public HMSerialRecordParentData()
    {

    }
}
