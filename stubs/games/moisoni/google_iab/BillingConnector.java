/*
 * Stand-in for the games.moisoni Google Play billing wrapper (not served): a store that always
 * answers unpaid. It lists the products asked for, with no price and no past purchases, and every
 * purchase ends in a BILLING_UNAVAILABLE error, unless a test has called approvePurchasesForTest.
 * Answers come on the main thread, as the store's do.
 */
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingConnector {
    private static boolean purchasesApprovedForTest = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> consumableIds = new ArrayList<>();
    private BillingEventListener listener;

    public BillingConnector(Context context, String base64Key) {
    }

    /** Only a test may make this store sell; the app never does. */
    public static void approvePurchasesForTest(boolean approved) {
        purchasesApprovedForTest = approved;
    }

    public BillingConnector setConsumableIds(List<String> ids) {
        consumableIds.addAll(ids);
        return this;
    }

    public BillingConnector autoConsume() {
        return this;
    }

    public BillingConnector enableLogging() {
        return this;
    }

    public BillingConnector connect() {
        handler.post(() -> {
            if (listener == null) return;
            List<SkuInfo> products = new ArrayList<>();
            for (String id : consumableIds) {
                products.add(new SkuInfo(id, ""));
            }
            listener.onProductsFetched(products);
            listener.onPurchasedProductsFetched(Collections.emptyList());
        });
        return this;
    }

    public void setBillingEventListener(BillingEventListener listener) {
        this.listener = listener;
    }

    public void purchase(Activity activity, String skuId) {
        handler.post(() -> {
            if (listener == null) return;
            if (purchasesApprovedForTest && consumableIds.contains(skuId)) {
                PurchaseInfo purchase = new PurchaseInfo(skuId, "test-" + skuId + "-" + System.currentTimeMillis());
                listener.onProductsPurchased(Collections.singletonList(purchase));
                listener.onPurchaseConsumed(purchase);
            } else {
                listener.onBillingError(this, new BillingResponse(BillingResponse.ErrorType.BILLING_UNAVAILABLE,
                        "no store on this device", 3));
            }
        });
    }
}
