/*
 * Stand-in for the games.moisoni billing wrapper's purchase (not served): the product and the
 * store's token for it.
 */
package games.moisoni.google_iab.models;

public class PurchaseInfo {
    private final String sku;
    private final String purchaseToken;

    public PurchaseInfo(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
