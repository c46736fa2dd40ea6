/*
 * Posts this instance's PostedTask on one handler that every instance shares, bound to the main
 * looper. schedule() always cancels first, so at most one post per instance is pending. It then
 * records the start time from the owner's clock and posts with the given delay, and it only logs a
 * failed post. cancel() resets startTime to 0 and removes the callback.
 */
package app.measurement;

import android.os.Handler;

import app.handler.PostedTask;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdc;

public abstract class DelayedPost {
    /**
     * Created lazily by getHandler; volatile so that the unlocked fast-path read sees a fully
     * built handler.
     */
    public static volatile zzdc sharedHandler;
    public final PostedTask task;
    public volatile long startTime;
    public final ServiceOwner owner;

    public DelayedPost(ServiceOwner owner) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
        this.task = new PostedTask(20, this, owner);
    }

    public abstract void fire();

    public final void cancel() {
        // startTime is 0 whenever nothing is pending.
        this.startTime = 0;
        getHandler().removeCallbacks(this.task);
    }

    public final void schedule(long j) {
        cancel();
        // A negative delay leaves the post cancelled with startTime at 0.
        if (j >= 0) {
            this.startTime = this.owner.zzb().currentTimeMillis();
            // postDelayed returns false when the message cannot be queued; startTime stays set
            // even then.
            if (!getHandler().postDelayed(this.task, j)) {
                this.owner.zzj().zzg().zza("Failed to schedule delayed post. time", Long.valueOf(j));
            }
        }
    }

    public final Handler getHandler() {
        zzdc zzdcVar;
        if (sharedHandler != null) {
            return sharedHandler;
        }
        // The second null test inside the lock stops two threads from each creating a handler.
        synchronized (DelayedPost.class) {
            if (sharedHandler == null) {
                sharedHandler = new zzdc(this.owner.zza().getMainLooper());
            }
            zzdcVar = sharedHandler;
        }
        return zzdcVar;
    }
}
