package com.valtatix.dorravel.serverlib.model.purchase

import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take the defaults below; purchaseType is the only non-nullable
 * field and falls back to G.
 */
@Serializable
data class PurchaseInfo(
    /**
     * 결제 통화 코드
     */
    var currencyCode: String? = "KRW",

    /**
     * 결제요청시 기기 정보(구글)
     */
    var deviceId: String? = null,

    /**
     * 결제금액(구글)
     */
    var payPrice: Int? = 0,

    /**
     * 상품 코드(구글)
     */
    var productCode: String? = null,

    /**
     * 결제요청 시 cpid (구글)
     */
    var purchaseData: String? = null,

    /**
     * 거래내역 고유식별번호(구글)
     */
    var purchaseId: String? = null,

    /**
     * 상품 유형(구글): G:코인/구독, E:수령형 상품
     */
    var purchaseType: String = "G",

    /**
     * 결제상태
     */
    var status: String? = null,
)
