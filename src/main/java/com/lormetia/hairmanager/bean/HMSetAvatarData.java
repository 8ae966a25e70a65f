/*
 * Result of an avatar update, holding only the avatar path.
 */
package com.lormetia.hairmanager.bean;

/**
 * 设置用户头像
 */

public class HMSetAvatarData {
    public String avatar;   // 头像路径
    public HMSetAvatarData()
    {

    }
}
