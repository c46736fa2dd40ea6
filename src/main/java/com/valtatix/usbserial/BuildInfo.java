/*
 * Holds the library's version string as a compile-time constant.
 */
package com.valtatix.usbserial;

public final class BuildInfo {
    public static final String VERSION = "0.2.0-pre";
}
