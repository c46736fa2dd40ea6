package com.calvoto.fyardage.support.matrix

import androidx.compose.ui.geometry.Offset

/**
 * A projective transform of the plane (a 3×3 matrix with a33 = 1) that maps one quadrilateral onto
 * another, corner to corner: a map image's screen corners onto its four geographic corners, and
 * back.
 */
class PerspectiveTransform private constructor(
    private val a11: Double, private val a21: Double, private val a31: Double,
    private val a12: Double, private val a22: Double, private val a32: Double,
    private val a13: Double, private val a23: Double, private val a33: Double,
) {
    fun transformLocation(x: Double, y: Double): Point2D {
        val w = a13 * x + a23 * y + a33
        return Point2D((a11 * x + a21 * y + a31) / w, (a12 * x + a22 * y + a32) / w)
    }

    fun transformOffset(x: Double, y: Double): Offset =
        transformLocation(x, y).let { Offset(it.x.toFloat(), it.y.toFloat()) }

    private fun times(other: PerspectiveTransform) = PerspectiveTransform(
        a11 * other.a11 + a21 * other.a12 + a31 * other.a13,
        a11 * other.a21 + a21 * other.a22 + a31 * other.a23,
        a11 * other.a31 + a21 * other.a32 + a31 * other.a33,
        a12 * other.a11 + a22 * other.a12 + a32 * other.a13,
        a12 * other.a21 + a22 * other.a22 + a32 * other.a23,
        a12 * other.a31 + a22 * other.a32 + a32 * other.a33,
        a13 * other.a11 + a23 * other.a12 + a33 * other.a13,
        a13 * other.a21 + a23 * other.a22 + a33 * other.a23,
        a13 * other.a31 + a23 * other.a32 + a33 * other.a33,
    )

    /** The inverse up to scale (the adjugate), which is the same projective transform. */
    private fun adjugate() = PerspectiveTransform(
        a22 * a33 - a23 * a32, a23 * a31 - a21 * a33, a21 * a32 - a22 * a31,
        a13 * a32 - a12 * a33, a11 * a33 - a13 * a31, a12 * a31 - a11 * a32,
        a12 * a23 - a13 * a22, a13 * a21 - a11 * a23, a11 * a22 - a12 * a21,
    )

    companion object {
        /** Maps the corners (x0, y0) … (x3, y3), in order, onto (x0p, y0p) … (x3p, y3p). */
        fun quadrilateralToQuadrilateral(
            x0: Double, y0: Double, x1: Double, y1: Double, x2: Double, y2: Double, x3: Double, y3: Double,
            x0p: Double, y0p: Double, x1p: Double, y1p: Double, x2p: Double, y2p: Double, x3p: Double, y3p: Double,
        ): PerspectiveTransform =
            squareToQuadrilateral(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p)
                .times(squareToQuadrilateral(x0, y0, x1, y1, x2, y2, x3, y3).adjugate())

        /** Maps the unit square's corners (0,0), (1,0), (1,1), (0,1) onto the given ones. */
        private fun squareToQuadrilateral(
            x0: Double, y0: Double, x1: Double, y1: Double, x2: Double, y2: Double, x3: Double, y3: Double,
        ): PerspectiveTransform {
            val dx3 = x0 - x1 + x2 - x3
            val dy3 = y0 - y1 + y2 - y3
            if (dx3 == 0.0 && dy3 == 0.0) {
                // A parallelogram: the map is affine.
                return PerspectiveTransform(x1 - x0, x2 - x1, x0, y1 - y0, y2 - y1, y0, 0.0, 0.0, 1.0)
            }
            val dx1 = x1 - x2
            val dx2 = x3 - x2
            val dy1 = y1 - y2
            val dy2 = y3 - y2
            val denominator = dx1 * dy2 - dx2 * dy1
            val a13 = (dx3 * dy2 - dx2 * dy3) / denominator
            val a23 = (dx1 * dy3 - dx3 * dy1) / denominator
            return PerspectiveTransform(
                x1 - x0 + a13 * x1, x3 - x0 + a23 * x3, x0,
                y1 - y0 + a13 * y1, y3 - y0 + a23 * y3, y0,
                a13, a23, 1.0,
            )
        }
    }
}
