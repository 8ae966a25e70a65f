/*
 * Share targets, with exactly four values: QQ, QZONE, WECHAT and FRIEND.
 */
package com.lormetia.hairmanager.bean;

/**
 * 分享类型
 */

public enum HMShareType {
    QQ,
    QZONE,
    WECHAT,
    FRIEND
}
