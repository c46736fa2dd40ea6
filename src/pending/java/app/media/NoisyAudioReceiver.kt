/*
 * Four independent helpers share the three fields: line finishing into a LineReader,
 * AUDIO_BECOMING_NOISY receiver toggling on a Context, a lock-guarded callback queue drained per
 * task, and type-constructor equality for override checks. Each casts first and second to its own
 * types, so an instance serves one role only.
 */
package app.media

import android.content.Context
import android.content.IntentFilter
import app.callbacks.TaskCallback
import app.lambdas.CourseSelectorContentLambda
import com.google.android.gms.tasks.Task
import com.google.common.io.LineReader
import java.util.ArrayDeque
import java.util.Queue
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

// The fields are shared by the independent helper roles below; each role gives them its own meaning.
class NoisyAudioReceiver : KotlinTypeChecker.TypeConstructorEquality {
    @JvmField
    var flag: Boolean = false

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Appends the buffered text as one line to the reader, then starts a new empty buffer and
     * clears flag.
     */
    fun finishLine(terminated: Boolean) {
        val line = (first as StringBuilder).toString()
        (second as LineReader).lines.add(line)
        first = StringBuilder()
        flag = false
    }

    /**
     * flag tracks registration, so repeated calls with the same value do nothing and unregistering
     * never runs without a prior register.
     */
    fun setNoisyReceiverRegistered(register: Boolean) {
        if (register && !this.flag) {
            (this.first as Context).registerReceiver(this.second as AudioBecomingNoisyReceiver, IntentFilter("android.media.AUDIO_BECOMING_NOISY"))
            this.flag = true
        } else if (!register && this.flag) {
            (this.first as Context).unregisterReceiver(this.second as AudioBecomingNoisyReceiver)
            this.flag = false
        }
    }

    /**
     * first is the lock; the queue in second is created lazily on the first enqueue.
     */
    fun enqueue(callback: TaskCallback<Void?>) {
        synchronized(first!!) {
            if (second == null) {
                second = ArrayDeque<TaskCallback<Void?>>()
            }
            @Suppress("UNCHECKED_CAST")
            (second as Queue<TaskCallback<Void?>>).add(callback)
        }
    }

    fun flush(task: Task<Void?>) {
        synchronized(first!!) {
            // flag marks a drain in progress, so a concurrent flush returns at once and the
            // running drain handles its entries.
            if (second == null || flag) {
                return
            }
            flag = true
        }
        while (true) {
            val callback = synchronized(first!!) {
                @Suppress("UNCHECKED_CAST")
                val next = (second as Queue<TaskCallback<Void?>>).poll()
                if (next == null) {
                    flag = false
                    return
                }
                next
            }
            // Called outside the lock so other threads can enqueue meanwhile; this loop picks
            // those up.
            callback.onComplete(task)
        }
    }

    /**
     * Identical constructors match; otherwise both must be type parameters, checked with flag as
     * allowCopies and first and second as the callables.
     */
    override fun equals(c1: TypeConstructor, c2: TypeConstructor): Boolean {
        val allowCopies = flag
        val firstCallable = first as CallableDescriptor
        val secondCallable = second as CallableDescriptor
        if (c1 == c2) {
            return true
        }
        val declarationDescriptor = c1.declarationDescriptor
        val declarationDescriptor1 = c2.declarationDescriptor
        return declarationDescriptor is TypeParameterDescriptor && declarationDescriptor1 is TypeParameterDescriptor &&
            DescriptorEquivalenceForOverrides.areTypeParametersEquivalent(declarationDescriptor, declarationDescriptor1, allowCopies, CourseSelectorContentLambda(28, firstCallable, secondCallable))
    }
}
