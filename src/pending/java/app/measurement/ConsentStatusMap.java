/*
 * Maps each zzip constant's ordinal to a fixed case number from 1 to 4, so that switch statements
 * can branch on it; a slot left unset keeps the value 0.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzip;

public abstract class ConsentStatusMap {
    public static final int[] $SwitchMap$com$google$android$gms$measurement$internal$zzip = new int[zzip.values().length];

    static {
        // Each assignment has its own guard, so a constant missing from zzip at run time skips
        // only its own slot instead of failing class setup.
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzip[zzip.UNINITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzip[zzip.DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzip[zzip.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzip[zzip.GRANTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
