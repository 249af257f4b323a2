package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 修改收货地址（含设为默认）的结果，只用到 code 与 msg。
 */
public class EditerAddressModel extends Base {
}
