/*
 * Locks on the cache and runs two maintenance calls on a DiskLruCache, setting a flag on each
 * IOException instead of throwing.
 */
package app.cache.journal

import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineScope
import okio.blackholeSink
import okio.buffer
import java.io.IOException

class JournalTrimCoroutine(
    private val cache: DiskLruCache
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(cache) {
            // Skips all work when n is false or o is true.
            if (!cache.n || cache.o) return
            try {
                cache.g()
            } catch (e: IOException) {
                cache.p = true
            }
            try {
                if (cache.journalRewriteRequired()) {
                    cache.i()
                }
            } catch (e: IOException) {
                cache.q = true
                // Later writes through l go to a blackhole sink and are discarded.
                cache.l = blackholeSink().buffer()
            }
        }
    }
}
