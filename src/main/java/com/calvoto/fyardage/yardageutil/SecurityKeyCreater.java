/*
 * Exposes key bytes from the SecurityKeys native library, which the static block loads before any
 * method is called.
 */
package com.calvoto.fyardage.yardageutil;

public class SecurityKeyCreater {
    static {
        System.loadLibrary("SecurityKeys");
    }

    public native byte[] getSecretKey();

    public native byte[] getIvParameger();

    public native byte[] getMapInfoSecretKey();

}
