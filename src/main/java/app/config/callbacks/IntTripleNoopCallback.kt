/*
 * Listener for three Int arguments that discards all of them and does nothing.
 */
package app.config.callbacks

val IntTripleNoopCallback = { _: Int, _: Int, _: Int -> }
