package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 新增地址及购物车加减数量的结果，只用到 code 与 msg。
 */
public class NewAddressModel extends Base {
}
