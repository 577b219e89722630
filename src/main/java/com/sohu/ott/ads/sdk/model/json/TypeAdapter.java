/*
 * Static helpers that replace a null boxed value with a zero or empty default (0f, 0 or "") and
 * return any non-null argument unchanged.
 */
package com.sohu.ott.ads.sdk.model.json;

public class TypeAdapter {

    public static Float floatAdapter(Float _float) {
        if (_float != null) {
            return _float;
        }
        return (float) 0;
    }

    public static Integer intAdapter(Integer _int) {
        if (_int != null) {
            return _int;
        }
        return 0;
    }

    public static String strAdapter(String _string) {
        if (_string != null) {
            return _string;
        }
        return "";
    }
}
