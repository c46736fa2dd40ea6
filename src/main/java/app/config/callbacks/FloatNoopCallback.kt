/*
 * Float listener that discards its argument and does nothing.
 */
package app.config.callbacks

val FloatNoopCallback = { _: Float -> }
