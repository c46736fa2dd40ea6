/*
 * A multipurpose Runnable: kind selects the job, and target and payload supply its inputs. Kind 0
 * builds the components of a zznd service in a fixed order, and kinds 1 to 7 drive Task
 * continuations, listener callbacks and Callable results. Kinds 8 to 11 detach or sync text-field
 * listeners, 12 drains a SequentialExecutor queue, 13 resumes a coroutine continuation, and any
 * other kind runs a chain of LimitedDispatcher tasks. payload can change, so the queue and
 * dispatcher loops reuse it to hold the task now running, which toString reports for kind 12.
 */
package app.measurement;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.box.RememberHelper;
import app.concurrent.SequentialExecutor;
import app.tasks.ContinuationListener;
import app.tasks.ListenerRunner;
import app.tasks.TaskResult;
import app.ui.DelegateHolder;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzmd;
import com.google.android.gms.measurement.internal.zzmx;
import com.google.android.gms.measurement.internal.zznd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.LimitedDispatcher;

public final class TaskRunner implements Runnable {
    public final Object target;
    public int kind;
    /**
     * The input for most kinds; for kind 12 and the default kind it is overwritten with each task
     * run.
     */
    public Object payload;

    /**
     * The arguments are kind, target, payload; the constructors differ only in argument order.
     */
    public TaskRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj2;
        this.target = obj;
    }

    /**
     * Runs queued runnables one at a time until the queue is empty. The first pass returns at once
     * if state is already 4, the value a worker sets for itself here, so only one drain runs per
     * executor. The queue lock is held for every state change and poll, so a submitter using the
     * same lock sees a consistent state.
     */
    public final void drainQueue() {
        boolean markedRunning = false;
        boolean interrupted = false;

        try {
            while (true) {
                synchronized (((SequentialExecutor) this.target).queue) {
                    if (!markedRunning) {
                        // It checks and claims state only once per call, on the first pass.
                        if (((SequentialExecutor) this.target).state == 4) {
                            return;
                        }

                        ((SequentialExecutor) this.target).runCount++;
                        ((SequentialExecutor) this.target).state = 4;
                        markedRunning = true;
                    }

                    // The poll and the empty check share one lock hold, so state goes back to 1
                    // only when the queue was really seen empty.
                    this.payload = (Runnable) ((SequentialExecutor) this.target).queue.poll();

                    if (this.payload == null) {
                        ((SequentialExecutor) this.target).state = 1;
                        return;
                    }
                }

                // Clears the thread's interrupt flag before each task, so one task's interrupt
                // does not reach the next; the outer finally restores it.
                interrupted |= Thread.interrupted();

                try {
                    ((Runnable) this.payload).run();
                } catch(RuntimeException e) {
                    // A RuntimeException from a task is logged and the loop goes on. An Error
                    // escapes to run(), which resets state.
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + this.payload, e);
                } finally {
                    // Cleared so that toString reports idle state instead of a task that has
                    // finished.
                    this.payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Builds the service's components in order. Each one that has zzal is initialized
            // before it is stored, so the counters r and s, bumped by InitializableService's
            // constructor and by zzal, can be compared afterwards.
            case 0: {
                zznd zzndVar = (zznd) this.target;
                zzndVar.zzl().zzt();
                zzndVar.k = new zzgv(zzndVar);
                FieldValueSetter fieldValueSetter = new FieldValueSetter(zzndVar);
                fieldValueSetter.zzal();
                zzndVar.c = fieldValueSetter;
                zzndVar.zze().e = Preconditions.checkNotNull(zzndVar.a);
                zzmd zzmdVar = new zzmd(zzndVar);
                zzmdVar.zzal();
                zzndVar.i = zzmdVar;
                HandleScanStatusContinuation handleScanStatusContinuation = new HandleScanStatusContinuation(zzndVar);
                handleScanStatusContinuation.zzal();
                zzndVar.f = handleScanStatusContinuation;
                UploadComponent uploadComponent = new UploadComponent(zzndVar);
                uploadComponent.zzal();
                zzndVar.h = uploadComponent;
                zzmx zzmxVar = new zzmx(zzndVar);
                zzmxVar.zzal();
                zzndVar.e = zzmxVar;
                zzndVar.d = new SemanticsOwnerHolder(zzndVar);
                // A mismatch means some component was built but never initialized; it is only
                // logged, and setup goes on.
                if (zzndVar.r != zzndVar.s) {
                    zzndVar.zzj().zzg().zza("Not all upload components initialized", Integer.valueOf(zzndVar.r), Integer.valueOf(zzndVar.s));
                }
                // Set only after every component field has been assigned, before the follow-up
                // calls below.
                zzndVar.m = true;
                zzndVar.zzl().zzt();
                zzndVar.zzf().zzv();
                // A stored value of 0 is replaced by the current wall-clock time once; any nonzero
                // value is kept.
                if (zzndVar.i.zzc.zza() == 0) {
                    zzndVar.i.zzc.zza(zzndVar.zzb().currentTimeMillis());
                }
                zzndVar.x();
                return;
            } case 1: {
                // Kind 1 maps the source task to a plain value: if the source was cancelled, the
                // result task is cancelled instead of running the continuation.
                if (((Task) this.payload).isCanceled()) {
                    ((ContinuationListener) this.target).resultTask.cancel();
                    return;
                }

                Object result;

                try {
                    result = ((ContinuationListener) this.target).continuation.then((Task) this.payload);
                } catch(RuntimeExecutionException e) {
                    // RuntimeExecutionException wraps the source task's failure. Its cause is
                    // stored when it is an Exception; otherwise the wrapper itself is stored.
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationListener) this.target).resultTask.setException((Exception) e.getCause());
                    } else {
                        ((ContinuationListener) this.target).resultTask.setException(e);
                    }

                    return;
                } catch(Exception e) {
                    ((ContinuationListener) this.target).resultTask.setException(e);
                    return;
                }

                ((ContinuationListener) this.target).resultTask.setResult(result);
                return;
            } case 2: {
                // Kind 2 runs a continuation that returns another Task, and completes through the
                // listener once that Task finishes.
                Task task;

                try {
                    task = (Task) ((ContinuationListener) this.target).continuation.then((Task) this.payload);
                } catch(RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationListener) this.target).resultTask.setException((Exception) e.getCause());
                    } else {
                        ((ContinuationListener) this.target).resultTask.setException(e);
                    }

                    return;
                } catch(Exception e) {
                    ((ContinuationListener) this.target).resultTask.setException(e);
                    return;
                }

                // A null Task cannot be chained, so it is reported as a NullPointerException
                // through the listener's own onFailure.
                if (task == null) {
                    ((ContinuationListener) this.target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }

                // The same listener is registered for success, failure and cancellation, so
                // whichever outcome the returned task reaches is passed on.
                task.addOnSuccessListener(TaskExecutors.a, (ContinuationListener) this.target);
                task.addOnFailureListener(TaskExecutors.a, (ContinuationListener) this.target);
                task.addOnCanceledListener(TaskExecutors.a, (ContinuationListener) this.target);
                return;
            } case 3: {
                // Kinds 3 to 5 each deliver one outcome to the stored listener while holding the
                // callback lock; a null listener is skipped.
                synchronized (((ListenerRunner) this.target).callback) {
                    OnCompleteListener onCompleteListener = (OnCompleteListener) ((ListenerRunner) this.target).listener;

                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete((Task) this.payload);
                    }
                }

                return;
            } case 4: {
                synchronized (((ListenerRunner) this.target).callback) {
                    OnFailureListener onFailureListener = (OnFailureListener) ((ListenerRunner) this.target).listener;

                    if (onFailureListener != null) {
                        // The source task must carry an exception here, or checkNotNull throws.
                        onFailureListener.onFailure(Preconditions.checkNotNull(((Task) this.payload).getException()));
                    }
                }

                return;
            } case 5: {
                synchronized (((ListenerRunner) this.target).callback) {
                    OnSuccessListener onSuccessListener = (OnSuccessListener) ((ListenerRunner) this.target).listener;

                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess(((Task) this.payload).getResult());
                    }
                }

                return;
            } case 6: {
                // Kind 6 applies the success continuation to the source result and chains the
                // returned Task like kind 2. A CancellationException becomes onCanceled, and other
                // exceptions become onFailure.
                Task task;

                try {
                    task = ((SuccessContinuation) ((ListenerRunner) this.target).callback).then(((Task) this.payload).getResult());
                } catch(RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ListenerRunner) this.target).onFailure((Exception) e.getCause());
                    } else {
                        ((ListenerRunner) this.target).onFailure(e);
                    }

                    return;
                } catch(CancellationException e) {
                    ((ListenerRunner) this.target).onCanceled();
                    return;
                } catch(Exception e) {
                    ((ListenerRunner) this.target).onFailure(e);
                    return;
                }

                // A null Task is turned into a NullPointerException failure, as in kind 2.
                if (task == null) {
                    ((ListenerRunner) this.target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }

                task.addOnSuccessListener(TaskExecutors.a, (ListenerRunner) this.target);
                task.addOnFailureListener(TaskExecutors.a, (ListenerRunner) this.target);
                task.addOnCanceledListener(TaskExecutors.a, (ListenerRunner) this.target);
                return;
            } case 7: {
                // Kind 7 completes payload with the Callable's value. An Exception is stored as it
                // is, and any other Throwable, such as an Error, is wrapped in a RuntimeException
                // so the result still fails.
                try {
                    ((TaskResult) this.payload).setResult(((Callable) this.target).call());
                } catch(Exception e) {
                    ((TaskResult) this.payload).setException(e);
                } catch(Throwable t) {
                    ((TaskResult) this.payload).setException(new RuntimeException(t));
                }

                return;
            } case 8: {
                ((EditText) this.payload).removeTextChangedListener(((com.google.android.material.textfield.b_2) this.target).a.d);
                // Kinds 8, 10 and 11 each remove the watcher at target.a.d from the text field in
                // payload; they differ only in the type of target.
                return;
            } case 9: {
                // Read once, so the g call and the stored i get the same value.
                boolean isPopupShowing = ((AutoCompleteTextView) this.payload).isPopupShowing();
                ((com.google.android.material.textfield.g_2) ((DelegateHolder) this.target).delegate).g(isPopupShowing);
                ((com.google.android.material.textfield.g_2) ((DelegateHolder) this.target).delegate).i = isPopupShowing;
                return;
            } case 10: {
                ((AutoCompleteTextView) this.payload).removeTextChangedListener(((com.google.android.material.textfield.f) this.target).a.d);
                return;
            } case 11: {
                ((EditText) this.payload).removeTextChangedListener(((com.google.android.material.textfield.i_2) this.target).a.d);
                return;
            } case 12: {
                // An Error from drainQueue would leave state at 4, and later workers would then
                // return at once. Resetting state to 1 under the lock before rethrowing lets the
                // queue be drained again.
                try {
                    drainQueue();
                } catch(Error e) {
                    synchronized (((SequentialExecutor) this.target).queue) {
                        ((SequentialExecutor) this.target).state = 1;
                    }

                    throw e;
                }

                return;
            } case 13: {
                ((CancellableContinuation) this.target).resumeUndispatched((CoroutineDispatcher) this.payload, Unit.INSTANCE);
                return;
            } default: {
                // Runs payload, then keeps taking the next runnable from the dispatcher's a()
                // until it returns null. A task's Throwable goes to the coroutine exception
                // handler, so one failure does not end the loop.
                LimitedDispatcher dispatcher;
                int i = 0;

                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch(Throwable e) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                    }

                    dispatcher = (LimitedDispatcher) this.target;
                    Runnable next = dispatcher.a();
                    if (next == null) {
                        return;
                    }

                    this.payload = next;
                    // i counts only the tasks after the first. Once 16 have run, every later pass
                    // asks whether to re-dispatch; if not, the loop just continues.
                    i++;

                    // After a batch of tasks, yield the thread if the underlying dispatcher asks for it.
                    if (i >= 16 && dispatcher.a.isDispatchNeeded(dispatcher)) {
                        // payload already holds next, so when this runner is dispatched again that
                        // task runs first.
                        dispatcher.a.dispatch(dispatcher, this);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        // For the queue worker, it shows the task now running, or the executor's state as
        // described by RememberHelper when idle.
        switch (this.kind) {
            case 12: {
                Runnable runnable = (Runnable) this.payload;

                return runnable != null ?
                    "SequentialExecutorWorker{running=" + runnable + "}" :
                    "SequentialExecutorWorker{state=" + RememberHelper.describe(((SequentialExecutor) this.target).state) + "}";
            }

            default:
                return super.toString();
        }
    }

    public TaskRunner(Object obj, Object obj2, int i) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    public TaskRunner(SequentialExecutor executor) {
        this.kind = 12;
        this.target = executor;
    }
}
