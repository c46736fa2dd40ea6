package com.calvoto.fyardage.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of the device's internal storage.
 */
public class StorageSizeUtil {

    /** Bytes free on the data partition. */
    public static long GetAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
