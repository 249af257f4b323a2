/*
 * Declares an empty utility class with no members.
 */
package com.pririria.hysc.utils;

public class AnimationUtils {
}
