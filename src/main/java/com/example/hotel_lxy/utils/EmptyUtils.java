/*
 * isNotEmpty returns false for null, zero-length text, empty collections and maps, and zero-length
 * arrays, and true for any other object.
 */
package com.example.hotel_lxy.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() != 0;
        }
        if (obj instanceof Collection) {
            return !((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map) obj).isEmpty();
        }
        // Any non-array object counts as not empty; arrays are measured by reflection, so
        // primitive arrays work as well.
        return !obj.getClass().isArray() || Array.getLength(obj) != 0;
    }
}
