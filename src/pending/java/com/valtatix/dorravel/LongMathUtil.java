/*
 * Forwards combineLongInt to RememberHelper with the arguments unchanged and returns its int
 * result.
 */
package com.valtatix.dorravel;

import app.box.RememberHelper;

public abstract class LongMathUtil {
    public static int combineLongInt(long full, int width, int weight) {
        return RememberHelper.combineLongInt(full, width, weight);
    }
}
