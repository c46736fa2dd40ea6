package app.snapping

import dev.chrisbanes.snapper.SnapperLayoutInfo

class IntPassThroughLambda : Function3<SnapperLayoutInfo, Int, Int, Int> {
    /**
     * Returns the third argument unchanged; the layout and the middle Int are ignored.
     */
    override fun invoke(layoutInfo: SnapperLayoutInfo, p1: Int, initial: Int): Int {
        return initial
    }
    companion object {
        public val INSTANCE: IntPassThroughLambda = IntPassThroughLambda()
    }
}
