/*
 * Declares an empty class with no fields or methods.
 */
package com.pririria.hysc.utils;

public class TencentIMUtils {
}
