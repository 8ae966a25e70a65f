/*
 * Wallet total as a float, with money entries in a list that starts empty.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 钱包父节点
 */

public class HMWalletParentData {
    public float total;
    public ArrayList<HMWalletlData> money_list = new ArrayList<>();

    public HMWalletParentData()
    {

    }
}
