/*
 * Records an event name with the service clock's elapsed-realtime reading, taken once at
 * construction.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zznd;

public final class TimedEvent {
    public final String name;
    public final long startTime;

    public TimedEvent(zznd zzndVar, String str) {
        this.name = str;
        this.startTime = zzndVar.zzb().elapsedRealtime();
    }
}
