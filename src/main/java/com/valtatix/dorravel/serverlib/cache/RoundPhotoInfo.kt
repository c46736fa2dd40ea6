/*
 * Serializable record pairing a hole photo sequence number with an optional image URL.
 */
package com.valtatix.dorravel.serverlib.cache

import kotlinx.serialization.Serializable

/**
 * Defaults of zero and null let decoding succeed when either key is absent.
 */
@Serializable
data class RoundPhotoInfo(val holePhotoSeq: Long = 0, val imageUrl: String? = null)
