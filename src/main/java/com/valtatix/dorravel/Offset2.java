/*
 * Immutable pair of doubles with value equality; toString prints, for example, Offset(x=1.0,
 * y=2.0).
 */
package com.valtatix.dorravel;

public final class Offset2 {
    public final double x;
    public final double y;

    public Offset2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Offset2)) {
            return false;
        }
        Offset2 other = (Offset2) object;
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which keeps equals consistent with Double.hashCode.
        if (Double.compare(this.x, other.x) != 0) {
            return false;
        }
        return Double.compare(this.y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        int hash = Double.hashCode(this.x) * 31;
        return Double.hashCode(this.y) + hash;
    }

    @Override
    public String toString() {
        return "Offset(x=" + this.x + ", y=" + this.y + ")";
    }
}
