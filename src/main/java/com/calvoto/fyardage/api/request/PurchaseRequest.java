/*
 * Purchase report for a device and product; currency defaults to "KRW" and purchase type to "G"
 * unless the caller overwrites them.
 */
package com.calvoto.fyardage.api.request;

public class PurchaseRequest {

    public String	deviceId;
    public String	productCode;
    public String	purchaseData;
    public String	purchaseId;
    public String	status;
    public int		payPrice;
    // 통화 코드
    public String currencyCode  = "KRW";
    public String purchaseType = "G";
}
