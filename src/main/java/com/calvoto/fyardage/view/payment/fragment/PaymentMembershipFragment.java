/*
 * Sells memberships through an in-app billing connection and reports each result to the app's
 * server. onCreateView sets the price icons and wires four buy buttons. onViewCreated then fills
 * consumableIds and connects the BillingConnector, and each button starts a purchase for the id at
 * its index. When the connector reports a completed purchase, the listener derives the price from
 * the sku and posts it with the purchase token as status "S", while a billing error posts "F". The
 * server's answer decides whether a success toast or a failure dialog appears.
 */
package com.calvoto.fyardage.view.payment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.request.PurchaseRequest;
import com.calvoto.fyardage.api.response.PurchaseResponse;
import com.calvoto.fyardage.util.Utils;
import com.google.gson.Gson;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentMembershipFragment extends Fragment {
    private static final String TAG = "PaymentMembershipFragment";

    /**
     * Both lists only collect callback results: fetched product details and completed purchases
     * are appended to them.
     */
    private final List<PurchaseInfo> purchasedInfoList = new ArrayList<>();
    private final List<SkuInfo> fetchedSkuInfoList = new ArrayList<>();
    private BillingConnector billingConnector;
    private List<String> consumableIds = new ArrayList<>();

    private ImageView ivWonIcon01, ivWonIcon02, ivWonIcon03, ivWonIcon04;

    /**
     * mPrice stays 5000 throughout this class and is the price sent with a failure report.
     */
    private int mPrice = 5000;
    /**
     * mSku and mPurchaseToken hold the last purchase seen by onProductsPurchased and are reused by
     * the error report. Before any purchase they keep their initial values.
     */
    private String mSku = "";
    private String mPurchaseToken = "";
    /**
     * The locale is captured when the fragment is constructed, so a locale change after that point
     * is not seen until a new instance is made.
     */
    private Locale locale = Locale.getDefault();

    private static Fragment getInstance() {
        PaymentMembershipFragment fragment = new PaymentMembershipFragment();
        return fragment;
    }

    public static void invoke(AppCompatActivity appCompatActivity, int layoutId) {
        FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(layoutId, PaymentMembershipFragment.getInstance(), PaymentMembershipFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_membership_fragment, container, false);
        initView(view);
        initEvent(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(false);

        initializeBillingClient();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    private void initView(View view) {
        ivWonIcon01 = view.findViewById(R.id.ivWonIcon01);
        ivWonIcon02 = view.findViewById(R.id.ivWonIcon02);
        ivWonIcon03 = view.findViewById(R.id.ivWonIcon03);
        ivWonIcon04 = view.findViewById(R.id.ivWonIcon04);

        // Only a default locale exactly equal to ko_KR keeps the layout's own icons. Any other
        // locale, including Korean with no country, gets ge_ic_d on all four icons.
        if(!locale.equals(Locale.KOREA)) {
            ivWonIcon01.setBackgroundResource(R.drawable.ge_ic_d);
            ivWonIcon02.setBackgroundResource(R.drawable.ge_ic_d);
            ivWonIcon03.setBackgroundResource(R.drawable.ge_ic_d);
            ivWonIcon04.setBackgroundResource(R.drawable.ge_ic_d);
        }
    }

    /**
     * The listeners read billingConnector and consumableIds only when a button is tapped. Both are
     * filled in onViewCreated, which runs after this method, so the buttons 5000, 40000, 70000 and
     * 100000 map to consumableIds indices 0 to 3.
     */
    private void initEvent(View view) {
        view.findViewById(R.id.btnPurchase5000).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingConnector.purchase(PaymentMembershipFragment.this.getActivity(), consumableIds.get(0));
            }
        });

        view.findViewById(R.id.btnPurchase40000).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingConnector.purchase(PaymentMembershipFragment.this.getActivity(), consumableIds.get(1));
            }
        });

        view.findViewById(R.id.btnPurchase70000).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingConnector.purchase(PaymentMembershipFragment.this.getActivity(), consumableIds.get(2));
            }
        });

        view.findViewById(R.id.btnPurchase100000).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingConnector.purchase(PaymentMembershipFragment.this.getActivity(), consumableIds.get(3));
            }
        });
    }

    /**
     * Appends the four ids every time the view is created, so coming back to this fragment from
     * the back stack makes the list grow. The first four entries, which the buttons and price
     * checks read, stay the same.
     */
    private void initializeBillingClient() {
        consumableIds.add("smartcaddie_1month_app");
        consumableIds.add("smartcaddie_1year_app");
        consumableIds.add("smartcaddie_2year_app");
        consumableIds.add("smartcaddie_3year_app");

        billingConnector = new BillingConnector(PaymentMembershipFragment.this.getContext(), "YOUR_BASE64_LICENSE_KEY")
                .setConsumableIds(consumableIds)
                .autoConsume()
                .enableLogging()
                .connect();
        billingConnector.setBillingEventListener(new BillingEventListener() {
                    @Override
                    public void onProductsFetched(List<SkuInfo> products) {
                        // The details are logged and kept in fetchedSkuInfoList, but nothing else
                        // in this class reads them.
                        for (SkuInfo product : products) {
                            Log.d("BillingConnector", "Product fetched: " + product.getSku() + ", price: " + product.getPrice());
                            fetchedSkuInfoList.add(product);
                        }
                    }

                    @Override
                    public void onPurchasedProductsFetched(List<PurchaseInfo> purchases) {
                        for (PurchaseInfo purchase : purchases) {
                            Log.d("BillingConnector", "Purchased product fetched: " + purchase.getSku());
                        }
                    }

                    @Override
                    public void onProductsPurchased(List<PurchaseInfo> purchases) {
                        // Each purchase in the batch overwrites mSku and mPurchaseToken, so after
                        // a callback with several items they hold the last one.
                        for (PurchaseInfo purchase : purchases) {
                            mSku = purchase.getSku();
                            mPurchaseToken = purchase.getPurchaseToken();
                            Log.d("BillingConnector", "Product purchased: " + mSku);

                            // price reported to the server depends on which product was bought
                            int price = 5000;
                            if(!mSku.equalsIgnoreCase(consumableIds.get(0))) {
                                if(mSku.equalsIgnoreCase(consumableIds.get(1))) {
                                    price = 40000;
                                } else if(mSku.equalsIgnoreCase(consumableIds.get(2))) {
                                    price = 70000;
                                } else if(mSku.equalsIgnoreCase(consumableIds.get(3))) {
                                    price = 100000;
                                }
                            }
                            // The server report is sent before the purchase is stored locally. It
                            // runs asynchronously, so its answer may arrive after later purchases
                            // in this loop have been handled.
                            requestPurchase(price, mSku, mPurchaseToken, "S");

                            purchasedInfoList.add(purchase);
                        }
                    }

                    @Override
                    public void onPurchaseAcknowledged(PurchaseInfo purchase) {
                        String sku = purchase.getSku();

                        // Only acknowledgements for the index-0 id are logged; all others pass
                        // without any action.
                        if (sku.equalsIgnoreCase(consumableIds.get(0))) {
                            Log.d("BillingConnector", "Acknowledged: " + sku);
                        }
                    }

                    @Override
                    public void onPurchaseConsumed(PurchaseInfo purchase) {
                        Log.d("BillingConnector", "Consumed: " + purchase.getSku());
                    }

                    @Override
                    public void onBillingError(BillingConnector billingConnector, BillingResponse error) {
                        // The failure report reuses the last purchase's sku and token together
                        // with the fixed mPrice, so an error before any purchase sends the initial
                        // values. The try block stops an exception raised here, such as getString
                        // on a detached fragment, from escaping the callback.
                        try {
                            Log.d("BillingConnector", "Error type: " + error.getErrorType() +" Response code: " + error.getResponseCode() + " Message: " + error.getDebugMessage());

                            Toast.makeText(PaymentMembershipFragment.this.getContext(), getString(R.string.payment_purchase_failed) + " error: " + error.getErrorType() + ", code: " + error.getResponseCode(),
                                    Toast.LENGTH_SHORT).show();

                            requestPurchase(mPrice, mSku, mPurchaseToken, "F");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a report whose purchaseId is the current time in milliseconds as text and whose
     * purchaseData is "token=" followed by the token. status is "S" or "F", as passed by the
     * caller.
     */
    private void requestPurchase(int payPrice, String productCode, String purchaseToken, String status) {
        PurchaseRequest mData = new PurchaseRequest();
        mData.deviceId = Utils.getDeviceId(getContext());
        mData.payPrice = payPrice;
        mData.productCode = productCode;
        mData.purchaseData = "token=" + purchaseToken;
        mData.purchaseId = "" + System.currentTimeMillis();
        mData.status = status;

        RequestClient.getClient(getContext())
                .requestPurchase(mData)
                .enqueue(new Callback<PurchaseResponse>() {
                    @Override
                    public void onResponse(Call<PurchaseResponse> call, @NonNull Response<PurchaseResponse> response) {
                        if (response.isSuccessful()) {
                            Log.w("Payment", "response.body() : " + new Gson().toJson(response.body()));

                            // The body is serialized back to JSON and parsed into a new
                            // PurchaseResponse before result is read. A result of 1 shows the
                            // success toast and any other value shows the failure dialog. A
                            // non-2xx reply shows nothing, while a network failure also shows the
                            // dialog.
                            PurchaseResponse resPurchase = new Gson().fromJson(new Gson().toJson(response.body()), PurchaseResponse.class);
                            if(resPurchase.result == 1) {
                                Toast.makeText(PaymentMembershipFragment.this.getContext(), getContext().getString(R.string.payment_purchase_success), Toast.LENGTH_SHORT).show();
                            } else {
                                showPaymentFaileDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PurchaseResponse> call, Throwable t1) {
                        showPaymentFaileDialog();
                    }
                });
    }

    /**
     * The confirm button has an empty handler, so tapping it only closes the dialog.
     */
    private void showPaymentFaileDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                .setMessage(getString(R.string.payment_purchase_failed_msg))
                .setPositiveButton(getContext().getString(R.string.popup_confirm), (dialog, which) -> {
                })
                .show();
    }
}
