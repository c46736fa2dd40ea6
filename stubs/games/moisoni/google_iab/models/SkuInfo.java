/*
 * Stand-in for the games.moisoni billing wrapper's product (not served): its id and price text.
 */
package games.moisoni.google_iab.models;

public class SkuInfo {
    private final String sku;
    private final String price;

    public SkuInfo(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
