/*
 * Base for components owned by a zznd service: it keeps the service and passes that service's l
 * field up to NameExtractor as the host.
 */
package app.measurement;

import app.component.NameExtractor;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zznd;
import com.google.android.gms.measurement.internal.zznm;

public abstract class ServiceComponent extends NameExtractor {
    public final zznd service;

    public ServiceComponent(zznd zzndVar) {
        super(zzndVar.l);
        Preconditions.checkNotNull(zzndVar);
        this.service = zzndVar;
    }

    public zznm getServices() {
        return this.service.zzp();
    }
}
