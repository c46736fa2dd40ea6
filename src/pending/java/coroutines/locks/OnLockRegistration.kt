/*
 * Registers a select clause that locks a MutexImpl. If the given owner already holds the lock,
 * registration completes with MutexKt.b. Otherwise, a loop works on the permit counter. It either
 * takes a free permit at once or hands a watcher to impl.b until that call succeeds.
 */
package coroutines.locks

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.selects.SelectInstanceInternal
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.MutexKt
import kotlinx.coroutines.sync.SemaphoreImpl

object OnLockRegistration : FunctionReferenceImpl(
    3, MutexImpl::class.java, "onLockRegFunction",
    "onLockRegFunction(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
), (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val impl = p1 as MutexImpl
        val instance = p2 as SelectInstance<*>
        val owner = p3
        // A null owner skips the holds-lock check and always goes to acquisition.
        if (owner != null && impl.holdsLock(owner)) {
            instance.selectInRegistrationPhase(MutexKt.b)
        } else {
            val select = (instance as SelectInstanceInternal<*>)
            val watcher = ConnectedDeviceStatusWatcher(impl, select, owner)
            while (true) {
                // getAndDecrement returns the count before taking a permit. For example, a value
                // of 1 means this call took the last free permit.
                val permits = SemaphoreImpl.g.getAndDecrement(impl)
                if (permits > impl.a) continue // more than the allowed permits, retry
                if (permits > 0) {
                    watcher.selectInRegistrationPhase(Unit)
                    break
                }
                // No permit was free, so the watcher is passed to impl.b. The loop ends only when
                // that call returns true.
                val result = impl.b(watcher)
                if (result) break
            }
        }
        return Unit
    }
}
