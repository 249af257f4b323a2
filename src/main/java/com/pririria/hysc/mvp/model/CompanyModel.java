package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 提交企业认证的结果，只用到 code 与 msg。
 */
public class CompanyModel extends Base {
}
