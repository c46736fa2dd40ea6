/*
 * Turns each regex MatchResult collected from a flow into a notification on the VoiceXLRCDevice's
 * shared notification flow. The match is keyed by a command token, and any token outside the known
 * set emits nothing. Every emission uses tryEmit, so collection never suspends.
 */
package com.calvoto.golfbuddydevicemanager.service.device;

import NumberParser.NumberParseKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.MatchResult;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class VoiceXLRCDeviceMatchCollector implements FlowCollector {
    public final VoiceXLRCDevice device;

    public VoiceXLRCDeviceMatchCollector(VoiceXLRCDevice voiceXLRCDevice) {
        this.device = voiceXLRCDevice;
    }

    // Group 2 of the match holds the command token; group 3, when present, holds its argument.
    @Override
    public final Object emit(Object value, Continuation completion) {
        MatchResult matchResult = (MatchResult) value;
        Number intOrNull;
        // Index 0 of getGroupValues is the whole match, so index 2 is the second capture group; a
        // pattern with fewer groups throws IndexOutOfBoundsException here.
        String str = (String) matchResult.getGroupValues().get(2);
        // The string switch compares hash codes first, and the equals call in each case guards
        // against collisions.
        switch (str.hashCode()) {
            case 2021119945:
                if (str.equals("Click1")) {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableSharedFlow<VoiceXLRCDevice.Notification> notificationFlow = this.device.getNotificationFlow();
                    // Only a single click carries data: the device's current lastLocation and the
                    // handling time in epoch milliseconds.
                    notificationFlow.tryEmit(new VoiceXLRCDevice.Notification.Click(this.device.lastLocation, currentTimeMillis));
                    break;
                }
                break;
            case 2021119946:
                if (str.equals("Click2")) {
                    this.device.getNotificationFlow().tryEmit(VoiceXLRCDevice.Notification.DoubleClick.INSTANCE);
                    break;
                }
                break;
            case 2021119947:
                if (str.equals("Click3")) {
                    this.device.getNotificationFlow().tryEmit(VoiceXLRCDevice.Notification.LongClick.INSTANCE);
                    break;
                }
                break;
            case 2158009:
                if (str.equals("FIND")) {
                    this.device.getNotificationFlow().tryEmit(VoiceXLRCDevice.Notification.Founded.INSTANCE);
                    break;
                }
                break;
            case 64089320:
                if (str.equals("CHECK")) {
                    // A size above 3 only means the pattern defines a third group; a group that
                    // did not take part in the match still yields an empty string.
                    if (matchResult.getGroupValues().size() > 3) {
                        MutableSharedFlow<VoiceXLRCDevice.Notification> mutableSharedFlow = this.device.getNotificationFlow();
                        intOrNull = NumberParseKt.toIntOrNull((String) matchResult.getGroupValues().get(3));
                        // The flag is true only when the argument parses to exactly 1: "1" gives
                        // true, while "0", an empty string or non-numeric text gives false.
                        mutableSharedFlow.tryEmit(new VoiceXLRCDevice.Notification.FotaCheck(intOrNull != null && intOrNull.intValue() == 1));
                        break;
                    }
                }
                break;
            case 84867:
                if (str.equals("VER")) {
                    if (matchResult.getGroupValues().size() > 3) {
                        this.device.getNotificationFlow().tryEmit(new VoiceXLRCDevice.Notification.Version((String) matchResult.getGroupValues().get(3)));
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
