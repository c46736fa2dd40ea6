/*
 * A contract taking events as lambdas; get() builds a new MultipleEventsCutterImpl on every call.
 */
package com.calvoto.fyardage.ui.common

import app.export.MultipleEventsCutterImpl

interface MultipleEventsCutter {
    fun processEvent(event: () -> Unit)

    companion object
}

fun MultipleEventsCutter.Companion.get(): MultipleEventsCutter = MultipleEventsCutterImpl()
