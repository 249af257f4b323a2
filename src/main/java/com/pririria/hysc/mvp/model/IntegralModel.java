package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 积分支付订单的结果，只用到 code 与 msg。
 */
public class IntegralModel extends Base {
}
