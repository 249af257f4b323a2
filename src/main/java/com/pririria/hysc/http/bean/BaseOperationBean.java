package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Result of an operation that only answers code and msg.
 */
public class BaseOperationBean extends Base {
}
