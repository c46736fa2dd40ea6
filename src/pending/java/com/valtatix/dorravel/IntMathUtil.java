/*
 * Forwards combineInts to RememberHelper with all three arguments unchanged and returns its int
 * result.
 */
package com.valtatix.dorravel;

import app.box.RememberHelper;

public abstract class IntMathUtil {
    public static int combineInts(int full, int width, int weight) {
        return RememberHelper.combineInts(full, width, weight);
    }
}
