/*
 * Holds three mutable static filter values, each starting as "ALL".
 */
package com.calvoto.fyardage.view.record;

public class RecordConstants {
    public static String FILTER_YEAR = "ALL";
    public static String FILTER_SERVICE = "ALL";
    public static String FILTER_STATUS = "ALL";
}
