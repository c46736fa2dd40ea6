/*
 * Adapts two callback interfaces onto a zznd service. onResponse passes its arguments straight to
 * the service's o method. zza wraps an event in a DispatchTask and hands it to zzl().zzb.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import app.dispatch.DispatchTask;

import com.google.android.gms.measurement.internal.zzho;
import com.google.android.gms.measurement.internal.zznd;

import java.util.Map;

public final class ServiceEventForwarder implements ClubSuggestSelectedHandler, PointerAwaitLambda {
    public final zznd service;

    public ServiceEventForwarder(zznd zzndVar) {
        this.service = zzndVar;
    }

    @Override
    public final void onResponse(String str, int i, Throwable th, byte[] bArr, Map map) {
        this.service.o(str, i, th, bArr, map);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle) {
        // An event with an empty or null app id is dropped; it is logged only when the service's l
        // field is set, and silently ignored otherwise.
        if (TextUtils.isEmpty(str)) {
            zzho zzhoVar = this.service.l;
            if (zzhoVar != null) {
                zzhoVar.zzj().zzg().zza("AppId not known when logging event", str2);
                return;
            }
            return;
        }
        this.service.zzl().zzb(new DispatchTask(8, this, str, str2, bundle));
    }
}
