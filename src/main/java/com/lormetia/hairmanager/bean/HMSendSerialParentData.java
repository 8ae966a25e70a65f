/*
 * Wallet total with its money entries; the entry list starts empty, not null.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 发送钱包解析
 */

public class HMSendSerialParentData {
    public float total;
    public ArrayList<HMWalletlData> money_list = new ArrayList<>();
    public HMSendSerialParentData()
    {

    }
}
