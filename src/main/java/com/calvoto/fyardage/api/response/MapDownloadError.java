/*
 * Error payload with a code string and a message string.
 */
package com.calvoto.fyardage.api.response;

public class MapDownloadError {
    public String code;
    public String message;
}
