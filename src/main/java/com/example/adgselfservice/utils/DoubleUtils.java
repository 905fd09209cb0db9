/*
 * Tests whether a double has no fractional part: 2.0 passes, 2.5 does not.
 */
package com.example.adgselfservice.utils;

public class DoubleUtils {
    public static boolean isWhole(double doubleValue){
        return doubleValue % 1 == 0;
    }
}
