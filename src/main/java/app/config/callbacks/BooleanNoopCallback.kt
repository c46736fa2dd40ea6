/*
 * Boolean listener that ignores its argument, for slots that need a handler but no action.
 */
package app.config.callbacks

val BooleanNoopCallback = { _: Boolean -> }
