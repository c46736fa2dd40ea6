package mibeto.ui.lambdas

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

class ToMutableStateList : (List<String>) -> SnapshotStateList<String> {

    /**
     * Copies the elements into a new snapshot list, so edits on either side stay separate.
     */
    override fun invoke(p1: List<String>): SnapshotStateList<String> {
        return p1.toMutableStateList()
    }

    companion object {
        val instance = ToMutableStateList()
    }
}
