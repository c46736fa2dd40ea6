/*
 * Suspend lambda that gets one location fix. On its first run it picks a provider and registers a
 * one-shot callback on the given executor; the coroutine then checks the shared locationRef and
 * the delivered flag, sleeping between checks. The callback thread and the coroutine communicate
 * only through these two fields, and label records whether the code is starting or resuming after
 * a delay. create and invoke build a fresh instance for each call, so each call registers its own
 * request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.dorravel

import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.location.LocationManagerCompat
import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.ExecutorService

/**
 * Asks the location manager for a single current fix, then polls locationRef until the callback
 * has run. It returns that Location, or null when none was available.
 */
class CurrentLocationLambda(
    val repository: GBDataRepository,
    val executor: ExecutorService,
    val locationRef: Ref.ObjectRef<Location?>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 means first run (register the request); 1 means resumed after a delay.
     */
    var label = 0

    /**
     * Set on the executor thread after locationRef is written; the volatile write makes that
     * earlier write visible to the polling coroutine.
     */
    @Volatile
    private var delivered = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows if the coroutine was started with a failure.
                result.getOrThrow()
                // GPS is the default; from API level S onward, the fused provider is used instead
                // when the manager offers it.
                var locationProvider = LocationManager.GPS_PROVIDER
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val locationManager = GBDataRepository.`_access$getLocationMananger`(repository)
                    if (LocationManagerCompat.hasProvider(locationManager, LocationManager.FUSED_PROVIDER)) {
                        locationProvider = LocationManager.FUSED_PROVIDER
                    }
                }
                val locationManager = GBDataRepository.`_access$getLocationMananger`(repository)
                LocationManagerCompat.getCurrentLocation(
                    locationManager,
                    locationProvider,
                    null,
                    executor
                ) { location ->
                    storeLocation(locationRef, location)
                    // Set after storeLocation, so a reader that sees true also sees the stored
                    // value, even when that value is null.
                    delivered = true
                }
            }
            // Resumed after delay; a failure such as cancellation is rethrown here and ends the
            // loop.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Polls every 500 ms until the location callback has stored a result
        while (true) {
            // The flag is read before the element, so a true flag guarantees the element read that
            // follows sees the callback's write.
            val done = delivered
            val result2 = locationRef.element
            // A null delivered by the callback ends polling and is returned as is.
            if (result2 != null || done) {
                return result2
            }
            // Set before suspending so that resumption lands in branch 1 and re-enters the loop.
            // For example, a fix that arrives at 1.2 s is seen at the 1.5 s check.
            label = 1
            // If delay completes without suspending, the loop simply checks again.
            if (suspend { delay(500L) }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * Each invocation gets a new instance with label 0 and delivered false, but it shares the
     * caller's locationRef and executor.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any> {
        return CurrentLocationLambda(
            repository,
            executor,
            locationRef,
            completion as Continuation<Any?>
        )
    }

    /**
     * Builds a fresh instance and starts it with Unit, returning either the Location, null or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as CurrentLocationLambda).invokeSuspend(Result.success(Unit))
    }

    companion object {
        /**
         * Writes through the shared Ref, so the value is visible to the coroutine holding the same
         * Ref.
         */
        fun storeLocation(location: Ref.ObjectRef<Location?>, loc: Location?) {
            location.element = loc
        }
    }
}
