package com.calvoto.fyardage.maker;

/**
 * The smart marker scan thread that FieldNormevel holds; the scan itself is not started (its
 * tryStartBleScanThread only logs).
 */
public class BleScanDeviceThread extends Thread {
}
