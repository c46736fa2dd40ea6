/*
 * Lambda value that returns the current wall-clock epoch time in milliseconds.
 */
package timing.lifecycle

val CurrentTimeMillisReference: () -> Long = {
    System.currentTimeMillis()
}
