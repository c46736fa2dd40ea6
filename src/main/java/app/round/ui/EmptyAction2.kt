/*
 * No-op lambda, usable wherever a () -> Unit callback is required.
 */
package app.round.ui

internal val EmptyAction2: () -> Unit = {}
