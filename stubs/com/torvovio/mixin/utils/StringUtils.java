// Stand-in for the Torvovio payment core string helper.
package com.torvovio.mixin.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
