/*
 * Immutable pair of double coordinates with value equality, a hash that agrees with it, and a
 * readable text form.
 */
package com.valtatix.smartpin;

public final class Offset2 {
    public final double x;
    public final double y;

    public Offset2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final double getX() {
        return x;
    }
    public final double getY() {
        return y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Offset2)) return false;

        Offset2 otherOffset = (Offset2) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==, which
        // keeps equals consistent with hashCode.
        return Double.compare(this.x, otherOffset.x) == 0 &&
                Double.compare(this.y, otherOffset.y) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(x);
        // Combines the two coordinate hashes with the usual 31 multiplier, so swapped coordinates
        // usually hash differently.
        result = 31 * result + Double.hashCode(y);
        return result;
    }

    @Override
    public final String toString() {
        return "Offset(x=" + x + ", y=" + y + ")";
    }
}
