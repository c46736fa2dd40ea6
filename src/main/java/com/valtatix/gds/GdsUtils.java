/*
 * Has no members, and the private constructor stops any code outside it from creating instances.
 */
package com.valtatix.gds;

public final class GdsUtils {
    private GdsUtils() {
    }
}
