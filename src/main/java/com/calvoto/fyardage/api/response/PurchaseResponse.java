/*
 * Server record of one purchase: ids, product names in two forms, device, the purchase, period,
 * cancel and settlement dates as strings, status, price, currency and type. getProductName picks
 * the name to show for the device language.
 */
package com.calvoto.fyardage.api.response;

import android.content.Context;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.util.Utils;

import org.apache.commons.lang3.StringUtils;

public class PurchaseResponse {

    public int		purchaseSeq;
    public String	purchaseId;
    public int		usrNo;
    public String	usrId;
    public String	productCode;
    public String	productName;
    public String	productNameKor;
    public String	deviceId;
    public String	purchaseDate;
    public String	startDate;
    public String	endDate;
    public String	cancelDate;
    public String	settlementDate;
    public String	status;
    public String	purchaseData;
    public int		payPrice;
    // 통화 코드
    public String currencyCode;
    public String	purchaseType;
    public int		result;

    /**
     * Picks the Korean name when it is non-empty and the language starts with "ko", else the
     * default name if non-empty, else the string resource; e.g. language "ko-KR" with an empty
     * Korean name falls through to productName.
     */
    public String getProductName(Context context) {
        String language = Utils.getLanguage(context);
        // StringUtils.isNotEmpty treats null and "" alike, so a null language skips the Korean
        // branch instead of throwing.
        if	( StringUtils.isNotEmpty(this.productNameKor) && StringUtils.isNotEmpty(language) && language.startsWith("ko") ) {
            return this.productNameKor;
        } else if( StringUtils.isNotEmpty(this.productName) ){
            return this.productName;
        } else {
            return context.getString(R.string.payment_purchase_product00);
        }
    }
}
