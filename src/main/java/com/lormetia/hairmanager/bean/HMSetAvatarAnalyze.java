/*
 * Response wrapper for an avatar update, carrying the new avatar result and credits that default
 * to 0.
 */
package com.lormetia.hairmanager.bean;

/**
 * 设置用户头像数据
 */

public class HMSetAvatarAnalyze {
    public String status;      // 请求的状态 比如是否成功
    public String message;      // 请求失败时返回的错误消息
    public HMSetAvatarData result;
    public int credits = 0;
    public HMSetAvatarAnalyze()
    {

    }
}
