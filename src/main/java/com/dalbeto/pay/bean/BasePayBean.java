package com.dalbeto.pay.bean;

/**
 * 支付数据基类
 */
public abstract class BasePayBean {
}
