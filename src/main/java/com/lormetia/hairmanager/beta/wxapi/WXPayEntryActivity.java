/*
 * Activity that takes all of its behavior from BaseWXPayEntryActivity.
 */
package com.lormetia.hairmanager.beta.wxapi;

import com.dalbeto.wechatpay.BaseWXPayEntryActivity;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
