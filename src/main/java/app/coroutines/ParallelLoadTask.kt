/*
 * Runs a record's photo uploads, photo deletions and record sync as concurrent async jobs in the
 * caller's scope. The jobs are handed back through the shared list and reference holder, so the
 * caller can await them.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Starts one async task per file and per id, then stores the record task in [deferredHolder].
 */
class ParallelLoadTask(
    private val files: List<File?>,
    private val numbers: List<Long>,
    private val deferredHolder: Ref.ObjectRef<Deferred<Record?>?>,
    private val deferreds: MutableList<Deferred<Boolean?>>,
    private val record: Record,
) {
    operator fun invoke(scope: CoroutineScope) {
        for (file in files) {
            // A null file or a null upload result gives null, and any non-null upload result
            // becomes true.
            deferreds.add(scope.async { file?.let { uploadHolePhotoTask(record, it) }?.let { true } })
        }
        for (n in numbers) {
            deferreds.add(scope.async { deleteHolePhotoTask(n) })
        }
        // The sync job starts alongside the photo jobs rather than after them, so any ordering is
        // up to the caller.
        deferredHolder.element = scope.async { SyncRecord(record) }
    }
}
