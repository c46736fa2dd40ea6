/*
 * Allows initialization exactly once: zzal runs the subclass's zzc, bumps the service counter s
 * and sets the flag. zzak throws until that has happened.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zznd;

public abstract class InitializableService extends ServiceComponent {
    public boolean initialized;

    public InitializableService(zznd zzndVar) {
        super(zzndVar);
        // The owner compares created and initialized counts to detect components that never finished setup.
        this.service.r++;
    }

    public final void zzak() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void zzal() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The flag and counter change only after zzc returns, so if zzc throws, zzal may be called
        // again.
        zzc();
        this.service.s++;
        this.initialized = true;
    }

    public abstract boolean zzc();
}
