/*
 * Activity that takes all of its behavior from BaseWXEntryActivity.
 */
package com.lormetia.hairmanager.beta.wxapi;

import com.dalbeto.wechatshare.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
