/*
 * A shared function that copies a list of strings into a new SnapshotStateList, so Compose
 * observes later changes to the copy.
 */
package mibeto.ui.lambdas

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

class ToMutableStateList : (List<String>) -> SnapshotStateList<String> {

    override fun invoke(items: List<String>): SnapshotStateList<String> {
        return items.toMutableStateList()
    }

    companion object {
        val instance = ToMutableStateList()
    }
}
