/*
 * Wraps a Play Billing client for one Activity. initBillingManager builds the client with this
 * object as its purchase listener and connects. On a successful connection it queries details for
 * four fixed in-app product ids and keeps the returned list and the query builder in fields.
 * launchBillingFlow reruns that stored query and opens the purchase screen for the first product
 * returned. Purchase results arrive in onPurchasesUpdated, which hands each completed purchase to
 * handlePurchase to be consumed, and the outcome is reported through the consume listener built
 * during initialization.
 */
package com.calvoto.fyardage.view.payment.fragment

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Registered as the client's PurchasesUpdatedListener, so results of purchase flows started here
 * come back to onPurchasesUpdated.
 */
class BillingManager(val activity : Activity) : PurchasesUpdatedListener {

    /**
     * Assigned at the end of initBillingManager; handlePurchase passes it to consumeAsync, so
     * initBillingManager must run before any purchase is handled.
     */
    private lateinit var mConsumeListener: ConsumeResponseListener
    val Tag: String = "BillingManager"
    private lateinit var mBillingClient: BillingClient
    /**
     * Holds SkuDetails objects and stays null until a details query returns a non-null list; a
     * later null response leaves the previous list in place.
     */
    var skuIdList: MutableList<SkuDetails>? = null
    /**
     * Set only inside the successful setup callback, and launchBillingFlow dereferences it with
     * !!, so it stays null until the connection succeeds.
     */
    var skuDetailsParams : SkuDetailsParams.Builder? = null

    fun initBillingManager() {
        Log.w(Tag, "구글 결제 매니저를 초기화 하고 있습니다.")

        // With pending purchases enabled, a purchase can be reported before it is paid for, which
        // is why handlePurchase checks the state before consuming.
        mBillingClient = BillingClient.newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // The connection is asynchronous: this call returns before onBillingSetupFinished runs, so
        // the fields it sets are not ready right after initBillingManager returns.
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.w(Tag, "구글 결제 서버에 접속을 성공하였습니다.")

                    // This local list of id strings shadows the field of the same name, which is
                    // why the callback below assigns through this@BillingManager.
                    val skuIdList: MutableList<String> = mutableListOf()
                    skuIdList.add("smartcaddie_1month_app")
                    skuIdList.add("smartcaddie_1year_app")
                    skuIdList.add("smartcaddie_2year_app")
                    skuIdList.add("smartcaddie_3year_app")

                    skuDetailsParams = SkuDetailsParams.newBuilder()
                    // INAPP queries these ids as one-time products, not subscriptions.
                    skuDetailsParams!!.setSkusList(skuIdList).setType(BillingClient.SkuType.INAPP)

                    mBillingClient.querySkuDetailsAsync(skuDetailsParams!!.build(),
                        object : SkuDetailsResponseListener {
                            override fun onSkuDetailsResponse(
                                billingResult: BillingResult,
                                skuDetailsList: MutableList<SkuDetails>?
                            ) {
                                if (skuDetailsList != null) {
                                    this@BillingManager.skuIdList = skuDetailsList
                                }
                                Log.w(Tag, "Moss onSkuDetailsResponse "
                                        + billingResult.responseCode.toString()
                                        + " / "
                                        + billingResult.debugMessage
                                        + " / "
                                        + skuDetailsList?.size.toString())
                                if (skuDetailsList != null) {
                                    // Logs the raw JSON of every returned product, one line each.
                                    for (i in skuDetailsList.indices) {
                                        val purchase: SkuDetails = skuDetailsList[i]
                                        Log.w(Tag, "Moss purchase : " + purchase.originalJson)
                                    }
                                }
                                Log.w(Tag, "Moss PaymentState.PaymentResponseSkuComplete")
                            }
                        })
                } else {
                    Log.w(Tag, "구글 결제 서버 접속에 실패하였습니다. 오류코드: " + billingResult.responseCode)
                }
            }
            // Only logs; the client is not restarted here.
            override fun onBillingServiceDisconnected() {
                Log.w(Tag, "구글 결제 서버와 접속이 끊어졌습니다.")
            }
        })

        // 컨슈머블 리스너 등록
        mConsumeListener = ConsumeResponseListener { billingResult, purchaseToken ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // 구글 결제 서버가 상품 소모에 성공한 경우
                Log.w(Tag, "상품을 성공적으로 소모하였습니다. 소모된 상품 => $purchaseToken")
                Toast.makeText(activity, "상품을 성공적으로 소모하였습니다. 소모된 상품 => $purchaseToken", Toast.LENGTH_SHORT).show()
            } else {
                // 구글 결제 서버가 상품 소모에 실패한 경우
                Log.w(Tag, "상품 소모에 실패하였습니다. 오류코드 (" + billingResult.responseCode + "), 대상 상품 코드: " + purchaseToken)
                Toast.makeText(activity, "상품 소모에 실패하였습니다. 오류코드 (" + billingResult.responseCode + "), 대상 상품 코드: " + purchaseToken, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun launchBillingFlow(activity: Activity, params : SkuDetailsParams.Builder?)
    {
        Log.w(Tag, "Moss launchBillingFlow =============== IN")
        // Reissues the query saved in skuDetailsParams during setup, so the purchase screen is
        // built from freshly returned details rather than from the skuIdList field.
        mBillingClient.querySkuDetailsAsync(skuDetailsParams!!.build(),
            SkuDetailsResponseListener { billingResult, skuDetailsList -> // 결제를 위한 구글플레이 결제창 호출하기
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.w(Tag, "Moss launchBillingFlow querySkuDetailsAsync")
                    val size = skuDetailsList?.size
                    if (size!! > 0) {
                        // Only the first returned entry is offered; if the query returns all four
                        // products, the screen opens for whichever comes first in the list.
                        val flowParams =
                            BillingFlowParams.newBuilder() // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                                .setSkuDetails(skuDetailsList[0]).build()
                        Log.w(Tag, "Moss launchBillingFlow querySkuDetailsAsync =============")
                        Log.w(Tag, "Moss " +  skuDetailsList[0].originalJson)
                        // This result only says whether the purchase screen could be shown; the
                        // purchase outcome arrives later in onPurchasesUpdated.
                        val responseCode: BillingResult = mBillingClient.launchBillingFlow(activity, flowParams)
                        Log.w(Tag, "Moss responseCode = " + responseCode.debugMessage)
                    }
                }
            })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        // An OK code with a null list is not handled here and falls to the last branch, where it
        // is logged like any other failure code.
        if (responseCode == BillingResponseCode.OK && purchases != null) {
            Log.w(Tag, "Moss onPurchasesUpdated결제에 성공했으며, 아래에 구매한 상품들이 나열됨")
            for (purchase in purchases!!) {
                Log.e(Tag, "purchases: $purchases")
                handlePurchase(purchase)
            }

        } else if (responseCode == BillingResponseCode.USER_CANCELED) {
            Log.w(Tag, "Moss 사용자에 의해 결제취소")
        } else {
            Log.w(Tag, "Moss 결제가 취소 되었습니다. 종료코드: ${billingResult.responseCode}")
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        Log.w(Tag, "Moss handlePurchase ======= IN")
        // Purchases in any other state, such as pending, return here without being consumed.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Log.w(Tag, "Moss handlePurchase purchaseState = " + purchase.purchaseState)
            return
        }
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build()

        // Consuming lets the same product be bought again; the result goes to mConsumeListener,
        // which logs the outcome with the purchase token and shows it in a toast.
        mBillingClient.consumeAsync(consumeParams, mConsumeListener)
    }

}
