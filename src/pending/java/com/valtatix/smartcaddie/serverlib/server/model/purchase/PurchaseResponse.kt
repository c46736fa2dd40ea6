/*
 * Holds one purchase record decoded with kotlinx.serialization, where every field is mutable and
 * nullable, and picks a product name to display from the app's current primary language.
 */
package com.valtatix.smartcaddie.serverlib.server.model.purchase

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import locale.AppLocale

/**
 * Missing keys decode to the defaults, so absent numeric fields become 0, while an explicit null
 * still gives null.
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
    var result: Int? = 0
) {
    // Korean locales get the Korean product name; empty names fall back to a default label.
    fun getPreferredProductName(): String {
        return when {
            // The prefix check matches any language code that starts with "ko". A null or empty
            // Korean name falls back to the fixed Korean label, never to the English productName.
            AppLocale.instance.current().primary().languageCode().startsWith("ko") ->
                productNameKor?.takeIf { it.isNotEmpty() } ?: "정액 이용권"
            else -> productName?.takeIf { it.isNotEmpty() } ?: "Membership"
        }
    }
}
