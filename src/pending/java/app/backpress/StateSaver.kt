/*
 * Saved-state provider whose kind picks what to write into a Bundle: an activity's result
 * registry, a Compose saveable registry, a fragment activity's lifecycle, a fragment manager, a
 * navigation controller, or a nav host fragment's graph id. The source is kept untyped and cast
 * inside each branch, so a source that does not fit its kind throws ClassCastException only when
 * saveState runs.
 */
package app.backpress

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

class StateSaver(
    val source: Any?,
    val kind: Int,
) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle =
        when (kind) {
            0 -> {
                val output = Bundle()
                (source as ComponentActivity).activityResultRegistry.onSaveInstanceState(output)
                output
            }
            1 -> {
                val registry = source as SaveableStateRegistry
                val saved = registry.performSave()
                val out = Bundle()
                // Each saved list is stored under its own key; an ArrayList is passed as it is,
                // and any other list is first copied into a new ArrayList.
                for ((key, value) in saved) {
                    out.putParcelableArrayList(
                        key,
                        if (value is java.util.ArrayList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            value as java.util.ArrayList<out Nothing?>
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            java.util.ArrayList(value) as java.util.ArrayList<out Nothing?>
                        },
                    )
                }
                out
            }
            2 -> {
                val activity = source as FragmentActivity
                // Marks fragments down to CREATED again and again until markState returns false,
                // then sends ON_STOP to the fragment lifecycle; this branch only moves state, so
                // it returns an empty Bundle.
                @Suppress("ControlFlowWithEmptyBody")
                while (FragmentActivity.markState(activity.supportFragmentManager, Lifecycle.State.CREATED)) {
                }
                activity.mFragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                Bundle()
            }
            3 -> {
                val fm = source as FragmentManager
                fm.saveAllStateInternal()
            }
            4 -> {
                val controller = source as NavHostController
                // A null result from the controller becomes the shared empty Bundle.
                controller.saveState() ?: Bundle.EMPTY
            }
            else -> {
                val fragment = source as NavHostFragment
                // A graph id of 0 writes nothing; any other id is saved under the nav fragment
                // key.
                if (fragment.graphId != 0) {
                    bundleOf("android-support-nav:fragment:graphId" to fragment.graphId)
                } else {
                    Bundle.EMPTY
                }
            }
        }
}
