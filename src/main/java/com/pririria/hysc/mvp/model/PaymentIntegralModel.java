package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 订单支付结果，只用到 code 与 msg。
 */
public class PaymentIntegralModel extends Base {
}
