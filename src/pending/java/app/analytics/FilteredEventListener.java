/*
 * Sends a measurement event on as message type 2 to handler.b, but only when handler.a contains
 * the event's name; the bundle's "events" entry holds that name after conversion by zzd.zza.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.zzc;
import com.google.firebase.analytics.connector.internal.zzd;

public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {
    public final zzc handler;

    public FilteredEventListener(zzc handler) {
        this.handler = handler;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        zzc handler = this.handler;
        if (handler.a.contains(name)) {
            // Each matching event gets a new Bundle, so no two messages share one.
            Bundle bundle = new Bundle();
            bundle.putString("events", zzd.zza(name));
            handler.b.onMessageTriggered(2, bundle);
        }
    }
}
