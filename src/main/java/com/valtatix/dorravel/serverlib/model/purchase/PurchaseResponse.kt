package com.valtatix.dorravel.serverlib.model.purchase

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * One purchase of the signed-in account as the server lists it (the smartcaddie model's fields).
 */
@Serializable
@Keep
data class PurchaseResponse(
    var cancelDate: String? = null,
    var currencyCode: String? = null,
    var deviceId: String? = null,
    var endDate: String? = null,
    var payPrice: Int? = 0,
    var productCode: String? = null,
    var productName: String? = null,
    var productNameKor: String? = null,
    var purchaseData: String? = null,
    var purchaseDate: String? = null,
    var purchaseId: String? = null,
    var purchaseSeq: Int? = 0,
    var purchaseType: String? = null,
    var settlementDate: String? = null,
    var startDate: String? = null,
    var status: String? = null,
    var usrId: String? = null,
    var usrNo: Int? = 0,
    var result: Int? = 0,
) {
    // Korean locales get the Korean product name; empty names fall back to a default label.
    val preferredProductName: String
        get() = when {
            Locale.getDefault().language.startsWith("ko") -> productNameKor?.takeIf { it.isNotEmpty() } ?: "정액 이용권"
            else -> productName?.takeIf { it.isNotEmpty() } ?: "Membership"
        }
}
