package app.ui.lambda2

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

class TelraDexSeqCallback private constructor(
    val kind: Int,
    val item: GolfCourseItem,
    val callback: ((Long) -> Unit)?,
) : () -> Unit {
    /**
     * Kind 1: the callback type is non-null here, so invoke can unwrap it directly.
     */
    constructor(item: GolfCourseItem, callback: (Long) -> Unit) : this(1, item, callback)

    /**
     * Kind 0: the callback may be null, and then invoke does nothing.
     */
    constructor(callback: ((Long) -> Unit)?, item: GolfCourseItem) : this(0, item, callback)

    /**
     * Neither kind runs the callback when item.telraDexSeq is null; otherwise the callback
     * receives that value.
     */
    override fun invoke() {
        // kind 0 skips a missing callback, the other kind always expects one
        if (kind == 0) {
            if (callback != null) {
                item.telraDexSeq?.let { seq -> callback.invoke(seq) }
            }
        } else {
            item.telraDexSeq?.let { seq -> callback!!.invoke(seq) }
        }
    }
}
