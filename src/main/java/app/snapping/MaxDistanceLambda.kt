/*
 * Returns Float.MAX_VALUE, the largest float, for any layout; one shared instance is exposed as
 * maxDistance.
 */
package app.snapping

import dev.chrisbanes.snapper.SnapperLayoutInfo

class MaxDistanceLambda : Function1<SnapperLayoutInfo, Float> {
    companion object {
        val maxDistance: MaxDistanceLambda = MaxDistanceLambda()
    }

    override fun invoke(layoutInfo: SnapperLayoutInfo): Float {
        return Float.MAX_VALUE
    }
}
