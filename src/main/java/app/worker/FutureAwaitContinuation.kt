/*
 * Suspends until the ListenableFuture completes and returns its value, using WorkManager's await.
 */
package app.worker

import androidx.work.await
import com.google.common.util.concurrent.ListenableFuture

suspend inline fun <R> ListenableFuture<R>.awaitResult(): R = await()
