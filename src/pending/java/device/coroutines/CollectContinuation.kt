/*
 * Suspending extension that calls writeBleData on the collector with null and returns its result.
 */
package device.coroutines

import app.backpress.MultiCaseCollector

suspend fun MultiCaseCollector.collectContinuation() = writeBleData(null)
