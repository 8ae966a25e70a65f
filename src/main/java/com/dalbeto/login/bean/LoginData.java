package com.dalbeto.login.bean;

/**
 * 登录返回内容的基类
 */
public abstract class LoginData {
}
