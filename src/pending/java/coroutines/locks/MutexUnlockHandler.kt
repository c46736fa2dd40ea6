package coroutines.locks

import kotlinx.coroutines.sync.MutexImpl

/**
 * Releases [mutex] for the owner held by [continuation]; kinds other than 0
 * record that owner on the mutex before unlocking.
 */
class MutexUnlockHandler(
    val mutex: MutexImpl,
    val continuation: OwnerContinuation,
    val kind: Int
) : (Throwable?) -> Unit {

    /**
     * The Throwable is never read, so the mutex is released for the same owner whether the handler
     * gets an exception or null.
     */
    override fun invoke(p1: Throwable?) {
        when (kind) {
            FIRST_LINE ->
                mutex.unlock(continuation.owner)
            else -> {
                MutexImpl.i.set(mutex, continuation.owner)
                mutex.unlock(continuation.owner)
            }
        }
    }

    companion object {
        private const val FIRST_LINE = 0
    }
}
