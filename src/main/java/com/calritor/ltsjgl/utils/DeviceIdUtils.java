/*
 * Declares an empty class with no fields or methods.
 */
package com.calritor.ltsjgl.utils;

public class DeviceIdUtils {
}
