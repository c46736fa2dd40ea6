/*
 * Decides which subcomposed slots a lazy layout keeps for reuse, grouping slots by the content
 * type the factory reports for each slot id. Two slots count as interchangeable only when their
 * content types are equal, and getSlotsToRetain trims the retained set type by type.
 */
package app.ui.wrap

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

class ContentTypeReusePolicy(private val contentFactory: LazyLayoutItemContentFactory) : SubcomposeSlotReusePolicy {
    private val slotCounts: MutableMap<Any?, Int> = LinkedHashMap()
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        return contentFactory.getContentType(slotId) == contentFactory.getContentType(reusableSlotId)
    }

    /**
     * The counts restart on every call, and slots are visited in iterator order, so the earliest
     * slots of each type survive and later ones are removed; a null content type forms its own
     * group.
     */
    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        slotCounts.clear()
        val iterator = slotIds.iterator()
        while (iterator.hasNext()) {
            val slotId: Any? = iterator.next()
            val contentType: Any? = contentFactory.getContentType(slotId)
            val count = slotCounts[contentType] ?: 0
            // at most 7 slots are retained per content type
            if (count == 7) {
                iterator.remove()
            } else {
                slotCounts[contentType] = count + 1
            }
        }
    }
}
