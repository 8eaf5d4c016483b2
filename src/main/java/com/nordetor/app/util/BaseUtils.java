/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.nordetor.app.util;

public abstract class BaseUtils {
}
