package com.calvoto.fyardage.maker;

/**
 * One press of a smart marker: the marker's device id and whether it was a long press.
 */
public class SmartMarker {
    private final int deviceId;
    private final boolean longClick;

    public SmartMarker(int deviceId, boolean longClick) {
        this.deviceId = deviceId;
        this.longClick = longClick;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public boolean isLongClick() {
        return longClick;
    }
}
