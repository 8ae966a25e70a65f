package com.dalbeto.share.bean;

/**
 * 分享授权参数的基类
 */
public abstract class AuthParamsBase {
}
