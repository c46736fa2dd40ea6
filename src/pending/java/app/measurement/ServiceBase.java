/*
 * Gives subclasses typed getters that cast the zzho host and forward to one of its accessors. zzr
 * and zzt pass on to the same-named methods of the host's zzl() object. zzs touches the host and
 * then always throws. None of these getters cache anything, so each call asks the host again.
 */
package app.measurement;

import app.component.NameExtractor;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zza;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzho;
import com.google.android.gms.measurement.internal.zziy;
import com.google.android.gms.measurement.internal.zzkv;
import com.google.android.gms.measurement.internal.zzla;
import com.google.android.gms.measurement.internal.zzmi;

public abstract class ServiceBase extends NameExtractor {
    public ServiceBase(zzho zzhoVar) {
        // The host is cast back to zzho in every getter, so it must really be a zzho.
        super(zzhoVar);
        Preconditions.checkNotNull(zzhoVar);
    }

    public zza zzc() {
        return ((zzho) this.host).zze();
    }

    public zzfv zzg() {
        return ((zzho) this.host).zzh();
    }

    public zzfu zzh() {
        return ((zzho) this.host).zzi();
    }

    public zziy zzm() {
        return ((zzho) this.host).zzp();
    }

    public zzkv zzn() {
        return ((zzho) this.host).zzq();
    }

    public zzla zzo() {
        return ((zzho) this.host).zzr();
    }

    public zzmi zzp() {
        return ((zzho) this.host).zzs();
    }

    @Override
    public void zzr() {
        ((zzho) this.host).zzl().zzr();
    }

    @Override
    public void zzs() {
        ((zzho) this.host).getClass();
        // Every call ends in an IllegalStateException, which marks this path as not allowed here.
        throw new IllegalStateException("Unexpected call on client side");
    }

    @Override
    public void zzt() {
        ((zzho) this.host).zzl().zzt();
    }
}
