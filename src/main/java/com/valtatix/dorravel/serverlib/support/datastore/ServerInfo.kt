/*
 * Stored server setting; when absent from stored JSON, forceQAMode reads false.
 */
package com.valtatix.dorravel.serverlib.support.datastore

import kotlinx.serialization.Serializable

@Serializable
data class ServerInfo(
    val forceQAMode: Boolean = false
)
