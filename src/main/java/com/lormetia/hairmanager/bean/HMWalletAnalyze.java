/*
 * Response wrapper with status, message and the wallet result.
 */
package com.lormetia.hairmanager.bean;

/**
 * 钱包解析
 */

public class HMWalletAnalyze {
    public String status;
    public String message;
    public HMWalletParentData result;

    public HMWalletAnalyze()
    {

    }
}
