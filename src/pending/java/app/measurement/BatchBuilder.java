/*
 * Collects events into one batch while three limits hold, and tells the caller through addEvent's
 * return value when to stop. Every event must fall in the same hour as the first one, the running
 * total of each event's zzbw() must stay below one configured cap, and the event count must stay
 * below another. A false from the hour or size check means the event was not added. A false from
 * the count check means it was added and no more will fit.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zznd;

import java.util.ArrayList;

public final class BatchBuilder {
    public final zznd service;
    public ArrayList<Long> timestamps;
    public zzft.zzj batch;
    public ArrayList<zzft.zze> events;
    public long totalSize;

    public BatchBuilder(zznd zzndVar) {
        this.service = zzndVar;
    }

    public final void setBatch(zzft.zzj zzjVar) {
        Preconditions.checkNotNull(zzjVar);
        this.batch = zzjVar;
    }

    public final boolean addEvent(long timestamp, zzft.zze event) {
        Preconditions.checkNotNull(event);
        if (this.events == null) {
            this.events = new ArrayList();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList();
        }
        // The hour is zzd divided by 3,600,000. Example: 3,600,000 and 7,199,999 both give hour 1
        // and may share a batch, but 7,200,000 gives hour 2 and is rejected.
        if (!this.events.isEmpty() &&
            (this.events.get(0).zzd() / 1000 / 60 / 60 != event.zzd() / 1000 / 60 / 60)) {
            return false;
        }

        long newTotalSize = this.totalSize + event.zzbw();

        zznd zzndVar = this.service;

        zzndVar.zze();
        // The cap is clamped to at least 0, and reaching it, not only exceeding it, rejects the
        // event before any field changes.
        if (newTotalSize >= Math.max(0, zzbh.zzi.zza(null).intValue())) {
            return false;
        }

        // The size, the event and its timestamp are updated together, so both lists stay the same
        // length.
        this.totalSize = newTotalSize;
        this.events.add(event);
        this.timestamps.add(timestamp);

        int size = this.events.size();

        zzndVar.zze();
        // This is checked after adding, so false here means the event was kept but the batch is
        // full; a cap below 1 is treated as 1.
        return size < Math.max(1, zzbh.zzj.zza(null).intValue());
    }
}
