package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 删除收货地址的结果，只用到 code 与 msg。
 */
public class DeleteAddressModel extends Base {
}
