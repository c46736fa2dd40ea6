/*
 * Purchase details to send. Currency defaults to KRW and purchase type to G unless they are
 * overwritten.
 */
package com.calvoto.socialauth.api.request;

public class PurchaseRequest {
    public String purchaseId;
    public String purchaseData;
    public int    payPrice;
    public String productCode;
    public String deviceId;
    public String status;
    public String currencyCode   = "KRW";
    public String purchaseType   = "G";
}
