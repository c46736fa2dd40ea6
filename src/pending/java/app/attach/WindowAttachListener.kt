/*
 * One attach-state listener whose attach action is fixed by the constructor used. Each public
 * constructor sets kind and stores the two objects that action needs in target and holder, and the
 * attach handler casts them back by kind. Detach does nothing.
 */
package app.attach

import android.app.Activity
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.h_2
import androidx.window.layout.SidecarCompat
import java.lang.ref.WeakReference

/**
 * [kind] selects what happens on attach: 0 completes the fragment's pending special effects,
 * 1 requests insets for the view, 2 registers the activity's window with the sidecar.
 */
class WindowAttachListener private constructor(
    private val kind: Int,
    private val target: Any,
    private val holder: Any
) : View.OnAttachStateChangeListener {

    constructor(stateManager: h_2, view: View) : this(1, stateManager, view)

    /**
     * The activity is held through a WeakReference, so this listener does not keep it reachable.
     */
    constructor(sidecarCompat: SidecarCompat, activity: Activity) :
        this(2, sidecarCompat, WeakReference(activity))

    constructor(managerHolder: FragmentManagerHolder, stateManager: h_2) :
        this(0, stateManager, managerHolder)

    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            // Calls k() on the stored h_2, then force-completes every operation of the special
            // effects controller for the parent of fragment.I. The listener stays registered, so
            // this repeats on every attach.
            0 -> {
                val stateManager = target as h_2
                val fragment: Fragment = stateManager.c
                stateManager.k()
                SpecialEffectsController.getOrCreateController(
                    fragment.I.parent as ViewGroup,
                    (holder as FragmentManagerHolder).fragmentManager
                ).forceCompleteAllOperations()
            }
            1 -> {
                val attachedView = holder as View
                // Removes itself before requesting insets, so the request runs only on the first
                // attach.
                attachedView.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(attachedView)
            }
            else -> {
                view.removeOnAttachStateChangeListener(this)
                // Registers only if the activity is still alive and has a window token; otherwise
                // nothing is registered.
                val activity = (holder as WeakReference<*>).get() as Activity?
                val windowToken: IBinder? = SidecarCompat.getActivityWindowToken(activity)
                if (activity != null && windowToken != null) {
                    (target as SidecarCompat).register(windowToken, activity)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
