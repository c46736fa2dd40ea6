/*
 * Passes the builder, prefix and character to N0_2.m unchanged and returns the string that call
 * gives back.
 */
package com.valtatix.dorravel;

import com.google.android.gms.internal.measurement.N0_2;

public abstract class TextBuilderUtil {
    public static String appendJoined(StringBuilder builder, String prefix, char ch) {
        return N0_2.m(builder, prefix, ch);
    }
}
