/*
 * A Runnable that defers one of three actions, chosen by kind, and applies it to target with the
 * stored long value.
 */
package app.measurement;

import app.text.DateFormatter;

import com.google.android.gms.measurement.internal.zza;
import com.google.android.gms.measurement.internal.zzkv;
import com.google.android.material.textfield.TextInputLayout;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final long value;
    public final Object target;

    /**
     * The arguments arrive in the order target, value, kind, the reverse of the field order.
     */
    public DeferredAction(Object obj, long j, int i) {
        this.kind = i;
        this.value = j;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((zza) this.target).j(this.value);
                break;
            } case 1: {
                // Passes the value to zzc().zza, then clears field f on the same object.
                zzkv zzkvVar = (zzkv) this.target;
                zzkvVar.zzc().zza(this.value);
                zzkvVar.f = null;
                break;
            } default: {
                // Any kind other than 0 or 1 casts target to the date-picker type. It formats the
                // value with DateFormatter, puts it into the format string d, sets the result as
                // the error on that layout, then calls a().
                com.google.android.material.datepicker.i_2 watcher = (com.google.android.material.datepicker.i_2) this.target;
                TextInputLayout textInputLayout = watcher.a;
                Object[] args = {DateFormatter.format(this.value)};
                textInputLayout.setError(String.format(watcher.d, args));
                watcher.a();
            }
        }
    }
}
