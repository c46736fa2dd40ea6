/*
 * Loads the service configuration for the current country, or "US" when none is known. It copies
 * the image domain, the image and thumbnail paths for each kind, and the ad and version info into
 * the service and the shared repository.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.applyAppConfig() {
    // Only a successful configuration result updates the image paths and repository info
    getServiceConfiguration(currentCountryCode ?: "US").onSuccess { configuration ->
        imageDomain = configuration.confInfo?.imageProterty?.getSafeDomain() ?: imageDomain
        // Each image field falls back to its current value, so a missing "round" entry leaves
        // scoreImagePart unchanged.
        scoreImagePart = configuration.confInfo?.imageProterty?.imageUnitMap?.get("round")?.imagePath ?: scoreImagePart
        nickImagePart = configuration.confInfo?.imageProterty?.imageUnitMap?.get("profile")?.imagePath ?: nickImagePart
        photoScoreImagePart = configuration.confInfo?.imageProterty?.imageUnitMap?.get("photo_score")?.imagePath ?: photoScoreImagePart
        scoreThumbnailPart = configuration.confInfo?.imageProterty?.imageUnitMap?.get("round")?.thumbnailPath ?: scoreThumbnailPart
        nickThumbnailPath = configuration.confInfo?.imageProterty?.imageUnitMap?.get("profile")?.thumbnailPath ?: nickThumbnailPath
        photoScoreThumbnailPath = configuration.confInfo?.imageProterty?.imageUnitMap?.get("photo_score")?.thumbnailPath ?: photoScoreThumbnailPath
        // Unlike the image fields, these are assigned with no fallback to earlier values.
        GBDataRepository.adInfo = configuration.adInfo
        GBDataRepository.versionInfo = configuration.versionInfo
    }
}
