/*
 * Stand-in for the games.moisoni billing wrapper's error (not served): its kind, the store's
 * message and response code.
 */
package games.moisoni.google_iab.models;

public class BillingResponse {
    public enum ErrorType { BILLING_UNAVAILABLE, ITEM_UNAVAILABLE, USER_CANCELED, ERROR }

    private final ErrorType errorType;
    private final String debugMessage;
    private final int responseCode;

    public BillingResponse(ErrorType errorType, String debugMessage, int responseCode) {
        this.errorType = errorType;
        this.debugMessage = debugMessage;
        this.responseCode = responseCode;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
