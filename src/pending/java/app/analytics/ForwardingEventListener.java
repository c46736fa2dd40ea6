/*
 * Sends measurement events on to handler.a as message type 3 when they have a non-null origin and
 * zzd.zze accepts their name. Each message packs the name, the timestamp and the event's own
 * params bundle.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.zzd;
import com.google.firebase.analytics.connector.internal.zze;

public final class ForwardingEventListener implements AppMeasurementSdk.OnEventListener {
    public final zze handler;

    public ForwardingEventListener(zze handler) {
        this.handler = handler;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        zze handler = this.handler;
        // The origin check comes first, so zzd.zze is not called for events with a null origin.
        if (origin != null && zzd.zze(name)) {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putLong("timestampInMillis", timestampInMillis);
            bundle.putBundle("params", params);
            handler.a.onMessageTriggered(3, bundle);
        }
    }
}
