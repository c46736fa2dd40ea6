/*
 * Computes base raised to exponent, times gain, plus offset.
 */
package com.valtatix.smartpin;

public abstract class PowerFormula {
    public static double evaluate(double base, double exponent, double gain, double offset) {
        return (Math.pow(base, exponent) * gain) + offset;
    }
}
