/*
 * Collects writeRequests with a MultiCaseCollector built from this watch and the argument 13; the
 * Nothing return type means it never returns normally.
 */
package device.coroutines

import app.backpress.MultiCaseCollector
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

suspend fun GbWatchDevice.collectScoreRequests(): Nothing = writeRequests.collect(MultiCaseCollector(this, 13))
