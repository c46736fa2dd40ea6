/*
 * A snap-target function that ignores the layout and start index and returns the target index
 * unchanged, with one shared instance in INSTANCE.
 */
package app.snapping

import dev.chrisbanes.snapper.SnapperLayoutInfo

class IntPassThroughLambda : Function3<SnapperLayoutInfo, Int, Int, Int> {
    override fun invoke(layoutInfo: SnapperLayoutInfo, startIndex: Int, targetIndex: Int): Int {
        return targetIndex
    }
    companion object {
        public val INSTANCE: IntPassThroughLambda = IntPassThroughLambda()
    }
}
