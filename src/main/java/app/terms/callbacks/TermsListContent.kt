/*
 * Draws a full-size scrollable column of rows, each labelled from a string resource and wired to
 * one of the constructor's click callbacks. The caller supplies the ScrollState, so the scroll
 * position lives as long as the caller keeps that state. Row order is fixed: terms of service,
 * privacy policy, license, location-based service, customer center.
 */
package app.terms.callbacks

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.PaddingValues
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.config.SubpageConfigRow

/**
 * 약관 목록 Content.
 * 5개 항목을 세로 스크롤 목록으로 표시한다.
 *
 * @param padding 사용되지 않는다.
 */
class TermsListContent(
    val scrollState: ScrollState,
    val onTermsClick: () -> Unit,
    padding: Int,
    val onPrivacyClick: () -> Unit,
    val onLicenseClick: () -> Unit,
    val onLocationClick: () -> Unit,
    val onServiceClick: () -> Unit,
) {
    /**
     * The paddings passed in here are the ones applied; the padding given to the constructor is
     * not read.
     */
    @Composable
    operator fun invoke(
        paddings: PaddingValues
    ) {
        // Padding comes before verticalScroll, so the insets stay fixed around the viewport while
        // only the content inside them scrolls.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(paddings)
            .verticalScroll(scrollState)) {

            // Every row passes null as its second argument, and each row's label is resolved
            // through stringResource, so it follows the device locale.
            SubpageConfigRow(
                name = stringResource(id = R.string.terms_menu_terms_of_service),
                null,
                onClick = onTermsClick
            )

            SubpageConfigRow(
                name = stringResource(id = R.string.terms_menu_privacy_policy),
                null,
                onClick = onPrivacyClick
            )

            SubpageConfigRow(
                name = stringResource(id = R.string.terms_menu_license),
                null,
                onClick = onLicenseClick
            )

            SubpageConfigRow(
                name = stringResource(id = R.string.terms_menu_location_based_service),
                null,
                onClick = onLocationClick
            )

            // The customer center row fires onServiceClick, not a dedicated customer center
            // callback.
            SubpageConfigRow(
                name = stringResource(id = R.string.take_customer_center),
                null,
                onClick = onServiceClick
            )
        }
    }
}
