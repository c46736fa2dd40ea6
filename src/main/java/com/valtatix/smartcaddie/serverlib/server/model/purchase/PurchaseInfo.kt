/*
 * Carries one purchase record as a mutable serializable data class; every field has a default, so
 * any may be absent when decoding.
 */
package com.valtatix.smartcaddie.serverlib.server.model.purchase

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only purchaseType rejects null; other fields accept it.
 */
@Serializable
@Keep
data class PurchaseInfo(
    var currencyCode: String? = "KRW",
    var deviceId: String? = null,
    var payPrice: Int? = 0,
    var productCode: String? = null,
    var purchaseData: String? = null,
    var purchaseId: String? = null,
    var purchaseType: String = "G",
    var status: String? = null
)
