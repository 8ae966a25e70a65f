/*
 * Empty subclass of BasePayBean that adds no fields or methods of its own.
 */
package com.dalbeto.wechatpay.bean;

import com.dalbeto.pay.bean.BasePayBean;

public class WechatPayBean extends BasePayBean
{
}
