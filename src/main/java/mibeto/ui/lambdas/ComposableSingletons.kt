/*
 * Wraps a fixed choice of composable content in a class whose invoke draws it, so one shared
 * instance can stand for each choice. The kind code given at construction picks the branch on
 * every invoke, and the companion holds one instance per code. saveStateList checks that the first
 * element of a string state list can be saved, then copies the list.
 */
package mibeto.ui.lambdas

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.navigation.MibeToNavGraph

class ComposableSingletons(private val kind: Int) {

    @Composable
    operator fun invoke() {
        // Only kinds 0 and 1 have their own branch; kinds 2 and 3 both show the mismatch notice.
        when (kind) {
            KIND_NAV_GRAPH -> MibeToNavGraph()
            KIND_REG -> Text(stringResource(R.string.photo_failed_to_recognition))
            else -> Text(stringResource(R.string.photo_normevel_mismatch_notice))
        }
    }

    // listSaver 저장 함수: 첫 항목이 Bundle에 저장 가능한 타입인지 확인
    fun saveStateList(scope: SaverScope, list: SnapshotStateList<String>): List<String> {
        list.let { l ->
            if (l.isNotEmpty()) l.first().let { f ->
                check(scope.canBeSaved(f)) {
                    "${f::class} cannot be saved. By default only types which can be stored " +
                            "in the Bundle class can be saved."
                }
            }
        }
        return list.toList()
    }

    companion object {
        private const val KIND_NAV_GRAPH = 0
        private const val KIND_REG = 1
        private const val KIND_REG_ERROR = 2
        private const val KIND_SPARE = 3
        val navGraph = ComposableSingletons(KIND_NAV_GRAPH)
        val kindReg = ComposableSingletons(KIND_REG)
        val kindRegError = ComposableSingletons(KIND_REG_ERROR)
        val kindSpare = ComposableSingletons(KIND_SPARE)
    }
}
